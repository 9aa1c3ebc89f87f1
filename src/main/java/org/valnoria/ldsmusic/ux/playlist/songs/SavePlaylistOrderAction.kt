/*
 * Suspending function object that saves the order of the playlist items captured at construction
 * through the view model's playlist repository; it must be called from a coroutine.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem

@Suppress("PrivatePropertyName")
internal class SavePlaylistOrderAction(
    val viewModel: PlaylistSongsViewModel,
    val playlistItems: List<PlaylistItem>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.playlistRepository.savePlaylistItemsOrder(playlistItems)
    }
}
