/*
 * Exposes the global settings and search actions for this screen by delegating to
 * MainNavigationDirections; the private constructor leaves only the companion functions usable.
 */
package org.valnoria.ldsmusic.ux.playlist.selection

import androidx.navigation.NavDirections
import org.valnoria.ldsmusic.MainNavigationDirections

class PlaylistSelectionFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSettingsFragment(): NavDirections =
                MainNavigationDirections.actionGlobalSettingsFragment()
        fun actionGlobalSearchFragment(): NavDirections =
                MainNavigationDirections.actionGlobalSearchFragment()
    }
}
