/*
 * Builds navigation directions without arguments for the global settings and search actions, each
 * wrapping only its resource action ID.
 */
package org.valnoria.ldsmusic

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves only the companion functions for callers to use.
 */
public class MainNavigationDirections private constructor() {
  public companion object {
    public fun actionGlobalSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settingsFragment)

    public fun actionGlobalSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_searchFragment)
  }
}
