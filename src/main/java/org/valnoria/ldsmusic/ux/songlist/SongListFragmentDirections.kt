/*
 * Builds the navigation actions the song list screen can take: opening the song pager for one
 * item, or the global settings and search screens, whose directions come from
 * MainNavigationDirections.
 */
package org.valnoria.ldsmusic.ux.songlist

import android.os.Bundle
import androidx.navigation.NavDirections
import org.valnoria.ldsmusic.MainNavigationDirections
import org.valnoria.ldsmusic.R

class SongListFragmentDirections private constructor() {
    /**
     * collectionId defaults to -1 and playlistId to null when the caller passes only an item id.
     */
    private data class ActionSongsPagerFragment(
        val itemId: Long,
        val collectionId: Long = -1L,
        val playlistId: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_songsPagerFragment

        /**
         * Built on each read, so every access returns a new Bundle holding all three values, with
         * playlistId stored even when it is null.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("itemId", this.itemId)
                result.putLong("collectionId", this.collectionId)
                result.putString("playlistId", this.playlistId)
                return result
            }
    }

    companion object {
        fun actionSongsPagerFragment(
            itemId: Long,
            collectionId: Long = -1L,
            playlistId: String? = null
        ): NavDirections = ActionSongsPagerFragment(itemId, collectionId, playlistId)

        fun actionGlobalSettingsFragment(): NavDirections =
                MainNavigationDirections.actionGlobalSettingsFragment()

        fun actionGlobalSearchFragment(): NavDirections =
                MainNavigationDirections.actionGlobalSearchFragment()
    }
}
