/*
 * Starts downloading a playlist item's song in the view model's current locale, not the item's own
 * locale.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import timber.log.Timber

internal suspend fun PlaylistSongsViewModel.downloadSong(playlistItem: PlaylistItem) {
    // Items with no media type are skipped without downloading or logging.
    val mediaType = playlistItem.documentMediaType ?: return
    // Errors are logged with their throwable, and success needs no follow-up.
    downloadSongUseCase.invoke(
        localeCode = localeFlow.value,
        documentId = playlistItem.documentId,
        mediaType = mediaType,
        successCallback = { _: LegacyLocaleCode, _: String, _: DocumentMediaType -> },
        errorCallback = {
            Timber.e(it, "Error downloading song")
        }
    )
}
