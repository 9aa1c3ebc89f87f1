/*
 * Pushes each value a flow emits into the view model's playlist state. The value is cast to a
 * nullable PlaylistWithPlaylistItems, so emitting null sets the state to null.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems

class PlaylistWithItemsCollector<T>(
    private val viewModel: PlaylistSongsViewModel,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        viewModel._playlistWithPlaylistItems.value = value as PlaylistWithPlaylistItems?
    }
}
