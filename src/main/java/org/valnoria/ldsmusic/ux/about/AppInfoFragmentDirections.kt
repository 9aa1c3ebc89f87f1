/*
 * Gives the app-info screen the global settings and search navigation actions by delegating to
 * MainNavigationDirections; the private constructor prevents instances.
 */
package org.valnoria.ldsmusic.ux.about

import androidx.navigation.NavDirections
import org.valnoria.ldsmusic.MainNavigationDirections

class AppInfoFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSettingsFragment(): NavDirections =
            MainNavigationDirections.actionGlobalSettingsFragment()
        fun actionGlobalSearchFragment(): NavDirections =
            MainNavigationDirections.actionGlobalSearchFragment()

    }
}
