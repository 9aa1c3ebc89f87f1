/*
 * Builds the navigation actions offered by the songs-by-topic screen. A private NavDirections data
 * class packs the song pager arguments into a Bundle, and the companion object's factories return
 * it or forward to the app-wide global actions.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import android.os.Bundle
import androidx.navigation.NavDirections
import org.valnoria.ldsmusic.MainNavigationDirections
import org.valnoria.ldsmusic.R

class SongsByTopicsFragmentDirections private constructor() {
  private data class ActionSongsPagerFragment(
    public val itemId: Long,
    public val collectionId: Long = -1,
    public val playlistId: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_songsPagerFragment

    /**
     * A new Bundle is built on every read, and a null playlistId is stored as a null string under
     * its key.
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

  public companion object {
    /**
     * A call that passes only itemId gets collectionId -1 and no playlistId.
     */
    public fun actionSongsPagerFragment(
      itemId: Long,
      collectionId: Long = -1,
      playlistId: String? = null,
    ): NavDirections = ActionSongsPagerFragment(itemId, collectionId, playlistId)

    public fun actionGlobalSettingsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSettingsFragment()

    public fun actionGlobalSearchFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSearchFragment()
  }
}
