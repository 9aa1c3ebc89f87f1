/*
 * Builds navigation requests for leaving the playlist songs screen. Each companion function wraps
 * its arguments in a private data class whose actionId picks the graph action and whose arguments
 * getter packs the fields into a Bundle. The private constructor leaves the companion functions as
 * the only way in, and the two global actions are passed straight on to MainNavigationDirections.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import android.os.Bundle
import androidx.navigation.NavDirections
import org.valnoria.ldsmusic.MainNavigationDirections
import org.valnoria.ldsmusic.R

class PlaylistSongsFragmentDirections private constructor() {
  private data class ActionSongsPagerFragment(
    val itemId: Long,
    val collectionId: Long = -1L,
    val playlistId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_songsPagerFragment

    /**
     * A fresh Bundle is built on every read, so editing one returned bundle never changes the
     * next.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("itemId", this.itemId)
        result.putLong("collectionId", this.collectionId)
        // Bundle.putString keeps the key even for a null value, so "playlistId" is present with
        // null rather than missing.
        result.putString("playlistId", this.playlistId)
        return result
      }
  }

  private data class ActionPlaylistSelectionFragment(
    val itemId: Long = -1L,
    val sourcePlaylistId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_playlistSelectionFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("itemId", this.itemId)
        result.putString("sourcePlaylistId", this.sourcePlaylistId)
        return result
      }
  }

  companion object {
    fun actionSongsPagerFragment(
      itemId: Long,
      collectionId: Long = -1L,
      playlistId: String? = null
    ): NavDirections = ActionSongsPagerFragment(itemId, collectionId, playlistId)

    fun actionPlaylistSelectionFragment(itemId: Long = -1L, sourcePlaylistId: String? = null):
        NavDirections = ActionPlaylistSelectionFragment(itemId, sourcePlaylistId)

    fun actionGlobalSettingsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSettingsFragment()

    fun actionGlobalSearchFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSearchFragment()
  }
}
