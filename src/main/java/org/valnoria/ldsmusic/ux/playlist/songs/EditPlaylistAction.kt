/*
 * Function object that forwards a tap to the view model's editPlaylist.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

@Suppress("PrivatePropertyName")
internal class EditPlaylistAction(val viewModel: PlaylistSongsViewModel) : () -> Unit {
    override fun invoke() = viewModel.editPlaylist()
}
