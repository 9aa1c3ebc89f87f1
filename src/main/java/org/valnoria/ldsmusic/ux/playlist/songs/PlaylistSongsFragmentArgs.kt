/*
 * Moves the one required navigation argument, the playlist id, between a Bundle and a typed
 * object; toBundle and fromBundle share the "playlistId" key, so a round trip yields an equal
 * value.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import android.os.Bundle
import androidx.navigation.NavArgs

data class PlaylistSongsFragmentArgs(
    val playlistId: String
) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("playlistId", playlistId)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlaylistSongsFragmentArgs {
            bundle.setClassLoader(PlaylistSongsFragmentArgs::class.java.classLoader)
            // A missing key and a key holding null each throw IllegalArgumentException, so the
            // constructor only receives a non-null id.
            val __playlistId : String? = if (bundle.containsKey("playlistId")) {
                bundle.getString("playlistId")
            } else {
                throw IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue")
            }
            if (__playlistId == null) {
                throw IllegalArgumentException("Argument \"playlistId\" is marked as non-null but was passed a null value.")
            }

            return PlaylistSongsFragmentArgs(__playlistId)
        }
    }
}
