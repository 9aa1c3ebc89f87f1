/*
 * Exposes global settings and search navigation actions from the feedback screen by delegating
 * each to MainNavigationDirections; the private constructor prevents instantiation.
 */
package org.valnoria.mobile.about.ux.feedback

import androidx.navigation.NavDirections
import org.valnoria.ldsmusic.MainNavigationDirections

class FeedbackFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSettingsFragment(): NavDirections = MainNavigationDirections.actionGlobalSettingsFragment()

        fun actionGlobalSearchFragment(): NavDirections = MainNavigationDirections.actionGlobalSearchFragment()
    }
}
