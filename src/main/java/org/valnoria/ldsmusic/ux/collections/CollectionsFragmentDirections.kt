/*
 * Builds the navigation actions that leave the collections screen. The song-list action is a
 * private data class whose bundle carries the chosen collection id. The two global actions are
 * passed through to MainNavigationDirections.
 */
package org.valnoria.ldsmusic.ux.collections

import android.os.Bundle
import androidx.navigation.NavDirections
import org.valnoria.ldsmusic.MainNavigationDirections
import org.valnoria.ldsmusic.R

class CollectionsFragmentDirections private constructor() {
    private data class ActionSongListFragment(
        val collectionId: Long,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_songListFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The id goes in as a Long under "collectionId", so id 42 yields a bundle mapping
            // collectionId to 42L.
            result.putLong("collectionId", this.collectionId)
            return result
        }
    }

    companion object {
        fun actionSongListFragment(collectionId: Long): NavDirections =
            ActionSongListFragment(collectionId)

        fun actionGlobalSettingsFragment(): NavDirections = MainNavigationDirections.actionGlobalSettingsFragment()

        fun actionGlobalSearchFragment(): NavDirections = MainNavigationDirections.actionGlobalSearchFragment()
    }
}
