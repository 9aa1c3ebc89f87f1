/*
 * Holds the two navigation arguments of the playlist selection screen and converts them to and
 * from a Bundle under the keys "itemId" and "sourcePlaylistId".
 */
package org.valnoria.ldsmusic.ux.playlist.selection

import android.os.Bundle
import androidx.navigation.NavArgs

data class PlaylistSelectionFragmentArgs(
    val itemId: Long = -1,
    val sourcePlaylistId: String? = null,
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putLong("itemId", this.itemId)
        __result.putString("sourcePlaylistId", this.sourcePlaylistId)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlaylistSelectionFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.classLoader = PlaylistSelectionFragmentArgs::class.java.classLoader
            val __itemId : Long
            // A missing key falls back to the constructor default (-1 or null), so an empty bundle
            // yields the same args as PlaylistSelectionFragmentArgs().
            if (bundle.containsKey("itemId")) {
                __itemId = bundle.getLong("itemId")
            } else {
                __itemId = -1
            }
            val __sourcePlaylistId : String?
            if (bundle.containsKey("sourcePlaylistId")) {
                __sourcePlaylistId = bundle.getString("sourcePlaylistId")
            } else {
                __sourcePlaylistId = null
            }
            return PlaylistSelectionFragmentArgs(__itemId, __sourcePlaylistId)
        }
    }
}
