/*
 * Builds the NavDirections this pager screen navigates with. Two are global actions passed through
 * from MainNavigationDirections, and one leads to playlist selection with an item id and an
 * optional source playlist id. The constructor is private, so callers can only use the companion's
 * factory functions.
 */
package org.valnoria.ldsmusic.ux.songs

import android.os.Bundle
import androidx.navigation.NavDirections
import org.valnoria.ldsmusic.R

class SongsPagerFragmentDirections private constructor() {
    private data class ActionPlaylistSelectionFragment(
        val itemId: Long = -1,
        val sourcePlaylistId: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_playlistSelectionFragment

        /**
         * A fresh Bundle is built on every read, and itemId is always written, so the destination
         * gets -1 when the caller passed none.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("itemId", this.itemId)
                result.putString("sourcePlaylistId", this.sourcePlaylistId)
                return result
            }
    }

    companion object {
        fun actionGlobalSearchFragment(): NavDirections =
                org.valnoria.ldsmusic.MainNavigationDirections.actionGlobalSearchFragment()

        fun actionGlobalSettingsFragment(): NavDirections =
                org.valnoria.ldsmusic.MainNavigationDirections.actionGlobalSettingsFragment()

        fun actionPlaylistSelectionFragment(itemId: Long = -1, sourcePlaylistId: String? = null):
                NavDirections = ActionPlaylistSelectionFragment(itemId, sourcePlaylistId)
    }
}
