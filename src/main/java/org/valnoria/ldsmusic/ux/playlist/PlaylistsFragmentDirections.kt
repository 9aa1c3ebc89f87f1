/*
 * Builds the navigation directions used from the playlists screen. A private data class carries a
 * playlist id to the playlist-songs destination as a Bundle argument, and the companion factory
 * returns it only as NavDirections. The two global actions delegate to MainNavigationDirections.
 */
package org.valnoria.ldsmusic.ux.playlist

import android.os.Bundle
import androidx.navigation.NavDirections
import org.valnoria.ldsmusic.MainNavigationDirections
import org.valnoria.ldsmusic.R

class PlaylistsFragmentDirections private constructor() {
    /**
     * Because this is a data class, two directions built with the same playlistId compare equal.
     */
    private data class ActionPlaylistSongsFragment(val playlistId: String) : NavDirections {
        override fun getActionId() = R.id.action_playlistSongsFragment

        override fun getArguments() = Bundle().apply {
            putString("playlistId", this@ActionPlaylistSongsFragment.playlistId)
        }
    }

    companion object {
        /** @param playlistId Argument of type [String]. */
        fun actionPlaylistSongsFragment(playlistId: String): NavDirections =
            ActionPlaylistSongsFragment(
                playlistId
            )

        fun actionGlobalSettingsFragment(): NavDirections = MainNavigationDirections.actionGlobalSettingsFragment()

        fun actionGlobalSearchFragment(): NavDirections = MainNavigationDirections.actionGlobalSearchFragment()
    }
}
