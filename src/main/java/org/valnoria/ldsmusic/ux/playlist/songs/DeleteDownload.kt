/*
 * Removes a playlist item's downloaded media, using the item's own locale, document and media
 * type.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import timber.log.Timber

internal suspend fun PlaylistSongsViewModel.deleteDownload(playlistItem: PlaylistItem) {
    // Success needs no action here, and failures are only logged, so callers get no error signal.
    downloadRemoveUseCase.invoke(
        localeCode = playlistItem.locale,
        documentId = playlistItem.documentId,
        mediaType = playlistItem.documentMediaType,
        successCallback = { _: LegacyLocaleCode, _: String, _: DocumentMediaType -> },
        errorCallback = {
            Timber.e("Error deleting download: $it")
        }
    )
}
