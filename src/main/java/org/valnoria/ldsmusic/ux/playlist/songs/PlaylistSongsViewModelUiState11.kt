/*
 * A suspend callback object that queues the given playlist item through the view model's
 * onPlayLast.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem

internal class PlaylistSongsViewModelUiState11(
    private val receiver: PlaylistSongsViewModel,
) : suspend (PlaylistItem) -> Unit {
    override suspend fun invoke(playlistItem: PlaylistItem) {
        receiver.onPlayLast(playlistItem)
    }
}
