/*
 * Lets the user choose a media type for a playlist item, starting from the item's current type and
 * the view model's current locale.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import timber.log.Timber

internal suspend fun PlaylistSongsViewModel.selectMediaTypeFor(playlistItem: PlaylistItem) {
    // Navigation requested by the use case goes through navigateAdaptive, and errors are only
    // logged.
    selectItemMediaTypeUseCase(
        localeCode = localeFlow.value,
        documentId = playlistItem.documentId,
        initialMediaType = playlistItem.documentMediaType,
        successCallback = { _: LegacyLocaleCode, _: String, _: DocumentMediaType -> },
        errorCallback = {
            Timber.e(it, "Error finding media type")
        },
        navCallback = ::navigateAdaptive
    )
}
