/*
 * Wraps the view model's add-songs-to-playlist action as a no-argument callback.
 */
package org.valnoria.ldsmusic.ux.songlist

class AddSongsToPlaylistFunction(private val viewModel: SongListViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onAddSongsToPlaylist()
    }
}
