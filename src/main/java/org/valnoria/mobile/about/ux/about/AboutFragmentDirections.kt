/*
 * Exposes the global settings and search navigation actions by passing each call to
 * MainNavigationDirections, and the private constructor leaves only the companion functions
 * usable.
 */
package org.valnoria.mobile.about.ux.about

import androidx.navigation.NavDirections
import org.valnoria.ldsmusic.MainNavigationDirections

class AboutFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSettingsFragment(): NavDirections {
            return MainNavigationDirections.actionGlobalSettingsFragment()
        }

        fun actionGlobalSearchFragment(): NavDirections {
            return MainNavigationDirections.actionGlobalSearchFragment()
        }
    }
}
