package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.ux.language.LanguageRoute
import org.valnoria.ldsmusic.ux.songs.SongsPagerRoute

internal suspend fun PlaylistSongsViewModel.openPlaylistItem(playlistItem: PlaylistItem) {
    // The song pager needs the item's catalog installed. Otherwise the language screen opens with
    // that catalog preselected.
    if (downloadedCatalogRepository.isCatalogInstalled(playlistItem.locale)) {
        // Paging is limited to documentIdsList and starts at this item.
        navigate(
            SongsPagerRoute(
                localeCode = playlistItem.locale,
                initialDocumentId = playlistItem.documentId,
                contextPlaylistId = playlistItem.playlistId,
                documentIdsFilter = documentIdsList
            ),
            false
        )
    } else {
        navigate(
            LanguageRoute(
                initialCatalogId = playlistItem.locale,
                activeCatalogId = playlistItem.locale
            ),
            false
        )
    }
}
