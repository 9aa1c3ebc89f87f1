/*
 * Builds the navigation actions offered from the sources screen. One carries a source id under
 * "sourceId", and two hand off to MainNavigationDirections. The private constructor leaves the
 * companion functions as the only entry points.
 */
package org.valnoria.ldsmusic.ux.sources

import android.os.Bundle
import androidx.navigation.NavDirections
import org.valnoria.ldsmusic.MainNavigationDirections
import org.valnoria.ldsmusic.R

class SourcesFragmentDirections private constructor() {
  private data class ActionSongsBySourcesFragment(
    val sourceId: Long
  ) : NavDirections {
    override val actionId: Int = R.id.action_songsBySourcesFragment

    /**
     * This getter runs on every read, so each access returns a new Bundle.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("sourceId", this.sourceId)
        return result
      }
  }

  companion object {
    fun actionSongsBySourcesFragment(sourceId: Long): NavDirections =
        ActionSongsBySourcesFragment(sourceId)

    fun actionGlobalSettingsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSettingsFragment()

    fun actionGlobalSearchFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSearchFragment()
  }
}
