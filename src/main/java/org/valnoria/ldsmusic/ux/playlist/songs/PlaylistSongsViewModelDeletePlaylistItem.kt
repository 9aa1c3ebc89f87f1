/*
 * Removes one item from a playlist through the repository, then records an analytics event
 * describing the removed content.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import java.util.Locale
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem

internal suspend fun PlaylistSongsViewModel.deletePlaylistItemAndLog(playlistItem: PlaylistItem) {
    playlistRepository.deletePlaylistItem(playlistItem)
    // Runs only after the deletion returns; if the deletion throws, no event is logged.
    analytics.logEvent(
        "Playlist Item Removed",
        mapOf(
            "Slug" to playlistItem.documentId.value,
            "Content Type" to (playlistItem.documentMediaType?.name ?: ""),
            "Content Language" to Locale(playlistItem.locale.value).displayName,
            "Content Language Code" to playlistItem.locale.value
        )
    )
}
