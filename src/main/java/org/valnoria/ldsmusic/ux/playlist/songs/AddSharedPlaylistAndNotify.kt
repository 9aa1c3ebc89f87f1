/*
 * Adds the loaded shared playlist to the user's playlists, then shows a long toast with its title
 * and logs an analytics event.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import android.widget.Toast
import org.valnoria.ldsmusic.R

internal suspend fun PlaylistSongsViewModel.addSharedPlaylistAndNotify() {
    playlistWithPlaylistItems.value?.playlist?.let { playlist ->
        playlistWithPlaylistItems.value?.let {
            playlistShareProcessor.addSharedPlaylist(it, playlistSongsRoute.sharedPlaylistKey?.value.orEmpty())
        }

        Toast.makeText(application, "${playlist.title} ${application.getString(R.string.playlist_share_added)}", Toast.LENGTH_LONG).show()

        // Re-queries the repository by id so the flow reflects whether the playlist is now stored.
        playlistsAlreadyExistsFlow.value = playlistRepository.getPlaylistById(playlist.id) != null
        analytics.logEvent("Shared Playlist Added")
    }
}
