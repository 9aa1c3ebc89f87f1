/*
 * Opens a playlist item in the song pager when its locale's catalog is installed, and otherwise on
 * the language screen set to install that locale.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.ux.language.LanguageRoute
import org.valnoria.ldsmusic.ux.songs.SongsPagerRoute

internal suspend fun PlaylistSongsViewModel.openPlaylistItem(playlistItem: PlaylistItem) {
    if (downloadedCatalogRepository.isCatalogInstalled(playlistItem.locale.value)) {
        // Passes every playlist item's document id so the pager can page through the whole
        // playlist.
        navigate(
            SongsPagerRoute(
                locale = playlistItem.locale,
                documentId = playlistItem.documentId,
                playlistId = playlistItem.playlistId,
                songPagerDocumentList = playListItemsFlow.value.map { it.documentId }
            ),
            false
        )
    } else {
        navigate(
            LanguageRoute(
                locale = playlistItem.locale,
                autoInstallLocale = playlistItem.locale
            ),
            false
        )
    }
}
