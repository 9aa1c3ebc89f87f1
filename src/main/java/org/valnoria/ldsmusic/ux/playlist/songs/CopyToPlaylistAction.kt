/*
 * Function object that forwards a tap to the view model's copyToPlayList.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

@Suppress("PrivatePropertyName")
internal class CopyToPlaylistAction(val viewModel: PlaylistSongsViewModel) : () -> Unit {
    override fun invoke() = viewModel.copyToPlayList()
}
