/*
 * Carries the song list screen's one navigation argument, the collection id, to and from a Bundle
 * under the key "collectionId"; fromBundle needs a bundle that contains that key.
 */
package org.valnoria.ldsmusic.ux.songlist

import android.os.Bundle
import androidx.navigation.NavArgs

@Suppress("CanSealedSubClassBeObject")
data class SongListFragmentArgs(
    val collectionId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("collectionId", this.collectionId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SongListFragmentArgs {
            bundle.classLoader = SongListFragmentArgs::class.java.classLoader
            val __collectionId : Long
            // The key is checked first because getLong returns 0 for a missing key, which would
            // otherwise pass as a real id.
            if (bundle.containsKey("collectionId")) {
                __collectionId = bundle.getLong("collectionId")
            } else {
                throw IllegalArgumentException("Required argument \"collectionId\" is missing and does not have an android:defaultValue")
            }
            return SongListFragmentArgs(__collectionId)
        }
    }
}
