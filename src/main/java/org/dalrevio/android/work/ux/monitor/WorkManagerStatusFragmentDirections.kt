/*
 * Gives this fragment the global settings and search navigation actions by delegating to
 * MainNavigationDirections, so both yield the same action IDs.
 */
package org.dalrevio.android.work.ux.monitor

import androidx.navigation.NavDirections
import org.valnoria.ldsmusic.MainNavigationDirections

/**
 * The private constructor leaves only the companion functions for callers to use.
 */
public class WorkManagerStatusFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalSettingsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSettingsFragment()

    public fun actionGlobalSearchFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSearchFragment()
  }
}
