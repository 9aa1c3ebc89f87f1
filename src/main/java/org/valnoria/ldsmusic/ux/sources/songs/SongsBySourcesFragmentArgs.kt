/*
 * Holds the one required navigation argument, sourceId, and converts it to and from a Bundle under
 * the key "sourceId".
 */
package org.valnoria.ldsmusic.ux.sources.songs

import android.os.Bundle
import androidx.navigation.NavArgs

data class SongsBySourcesFragmentArgs(
    val sourceId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("sourceId", this.sourceId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SongsBySourcesFragmentArgs {
            bundle.classLoader = SongsBySourcesFragmentArgs::class.java.classLoader
            val __sourceId : Long
            // getLong returns 0 for an absent key, so the explicit check makes a missing argument
            // fail instead of being read as source 0.
            if (bundle.containsKey("sourceId")) {
                __sourceId = bundle.getLong("sourceId")
            } else {
                throw IllegalArgumentException("Required argument \"sourceId\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return SongsBySourcesFragmentArgs(__sourceId)
        }
    }
}
