/*
 * Builds the NavDirections for the actions that leave the URI router. Callers go through the
 * companion factories, since the constructor is private. The songs pager and song list actions
 * carry Long and String arguments packed into a Bundle. The collections action carries none. The
 * global settings and search actions come from MainNavigationDirections.
 */
package org.valnoria.ldsmusic.ui.router

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.valnoria.ldsmusic.MainNavigationDirections
import org.valnoria.ldsmusic.R

class UriRouterFragmentDirections private constructor() {
  companion object {
    /**
     * collectionId defaults to -1 and playlistId to null, yet both are still written into the
     * bundle, so the destination always receives all three keys.
     */
    fun actionSongsPagerFragment(
      itemId: Long,
      collectionId: Long = -1L,
      playlistId: String? = null
    ): NavDirections = ActionSongsPagerFragment(itemId, collectionId, playlistId)

    fun actionSongListFragment(collectionId: Long): NavDirections =
        ActionSongListFragment(collectionId)

    fun actionCollectionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_collectionsFragment)

    fun actionGlobalSettingsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSettingsFragment()

    fun actionGlobalSearchFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSearchFragment()
  }

  private data class ActionSongsPagerFragment(
    val itemId: Long,
    val collectionId: Long = -1L,
    val playlistId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_songsPagerFragment

    /**
     * Computed on each read, so every caller gets a new Bundle holding the current field values.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("itemId", this.itemId)
        result.putLong("collectionId", this.collectionId)
        result.putString("playlistId", this.playlistId)
        return result
      }
  }

  private data class ActionSongListFragment(
    val collectionId: Long
  ) : NavDirections {
    override val actionId: Int = R.id.action_songListFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("collectionId", this.collectionId)
        return result
      }
  }
}
