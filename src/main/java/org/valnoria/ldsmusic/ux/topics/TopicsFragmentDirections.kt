/*
 * Builds the navigation directions this screen can follow: one local action to the songs-by-topic
 * screen that carries a topic id, and two global actions taken from MainNavigationDirections.
 */
package org.valnoria.ldsmusic.ux.topics

import android.os.Bundle
import androidx.navigation.NavDirections
import org.valnoria.ldsmusic.MainNavigationDirections
import org.valnoria.ldsmusic.R

class TopicsFragmentDirections private constructor() {
  private data class ActionSongsByTopicsFragment(
    val topicId: Long
  ) : NavDirections {
    override val actionId: Int = R.id.action_songsByTopicsFragment

    /**
     * A new Bundle is built on every read; for example, topicId 42 gives a Bundle holding 42 under
     * "topicId".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("topicId", this.topicId)
        return result
      }
  }

  companion object {
    /**
     * Returns the private data class as NavDirections, so two directions built with equal topic
     * ids compare equal.
     */
    fun actionSongsByTopicsFragment(topicId: Long): NavDirections = ActionSongsByTopicsFragment(topicId)

    fun actionGlobalSettingsFragment(): NavDirections = MainNavigationDirections.actionGlobalSettingsFragment()

    fun actionGlobalSearchFragment(): NavDirections = MainNavigationDirections.actionGlobalSearchFragment()
  }
}
