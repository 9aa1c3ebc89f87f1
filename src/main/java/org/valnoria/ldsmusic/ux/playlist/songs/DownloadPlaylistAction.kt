/*
 * Function object that starts the playlist download through the view model's downloadPlayList.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

@Suppress("PrivatePropertyName")
internal class DownloadPlaylistAction(val viewModel: PlaylistSongsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.downloadPlayList()
    }
}
