/*
 * Builds navigation targets for the songs-by-sources screen. A private data class packs the song
 * pager arguments into a Bundle under fixed keys. The companion exposes factory functions and
 * passes the two global actions through to MainNavigationDirections.
 */
package org.valnoria.ldsmusic.ux.sources.songs

import android.os.Bundle
import androidx.navigation.NavDirections
import org.valnoria.ldsmusic.MainNavigationDirections
import org.valnoria.ldsmusic.R

class SongsBySourcesFragmentDirections private constructor() {
  /**
   * As a data class, two instances holding the same three values compare equal. The defaults of -1
   * and null are still written into the Bundle like any other value.
   */
  private data class ActionSongsPagerFragment(
    val itemId: Long,
    val collectionId: Long = -1,
    val playlistId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_songsPagerFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("itemId", this.itemId)
      result.putLong("collectionId", this.collectionId)
      result.putString("playlistId", this.playlistId)
      return result
    }
  }

  companion object {
    fun actionSongsPagerFragment(
      itemId: Long,
      collectionId: Long = -1,
      playlistId: String? = null
    ): NavDirections = ActionSongsPagerFragment(itemId, collectionId, playlistId)

    fun actionGlobalSettingsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSettingsFragment()

    fun actionGlobalSearchFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSearchFragment()
  }
}
