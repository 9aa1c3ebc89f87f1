/*
 * Private wrapper that suspends on the view model's checkUpdateSharedPlaylists call.
 */
package org.valnoria.ldsmusic.ux.playlist

private suspend fun PlaylistsViewModel.resumeSharedPlaylistsCheck() {
  checkUpdateSharedPlaylists()
}
