/*
 * Builds the navigation actions for the search results screen. The song pager action puts an item
 * id, an optional collection id and an optional playlist id into a Bundle. The settings and search
 * actions come from MainNavigationDirections. Callers can only use the companion factories,
 * because both constructors are private.
 */
package org.valnoria.ldsmusic.ux.search.results

import android.os.Bundle
import androidx.navigation.NavDirections
import org.valnoria.ldsmusic.MainNavigationDirections
import org.valnoria.ldsmusic.R

class SearchResultsFragmentDirections private constructor() {
    companion object {
        fun actionSongsPagerFragment(
            itemId: Long,
            collectionId: Long = -1,
            playlistId: String? = null
        ): NavDirections =
            ActionSongsPagerFragment(itemId, collectionId, playlistId)

        fun actionGlobalSettingsFragment(): NavDirections =
            MainNavigationDirections.actionGlobalSettingsFragment()

        fun actionGlobalSearchFragment(): NavDirections =
            MainNavigationDirections.actionGlobalSearchFragment()
    }

    private data class ActionSongsPagerFragment(
        val itemId: Long,
        val collectionId: Long = -1,
        val playlistId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_songsPagerFragment

        /**
         * Every key is written even when the defaults are used, so the destination always gets all
         * three entries: -1 for a missing collection and a null string for a missing playlist.
         */
        override fun getArguments(): Bundle {
            return Bundle().apply {
                putLong("itemId", itemId)
                putLong("collectionId", collectionId)
                putString("playlistId", playlistId)
            }
        }
    }
}
