/*
 * Carries the pager screen's navigation arguments: a required item id, an optional collection id
 * and an optional playlist id. toBundle writes all three under fixed keys and fromBundle reads
 * them back under the same keys, so the key strings in both methods must stay in step.
 */
package org.valnoria.ldsmusic.ux.songs

import android.os.Bundle
import androidx.navigation.NavArgs

data class SongsPagerFragmentArgs(
    val itemId: Long,
    val collectionId: Long = -1,
    val playlistId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("itemId", this.itemId)
        result.putLong("collectionId", this.collectionId)
        result.putString("playlistId", this.playlistId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SongsPagerFragmentArgs {
            // The class loader is set before any value is read, because Bundle uses it when it
            // unparcels stored values.
            bundle.classLoader = SongsPagerFragmentArgs::class.java.classLoader
            val __itemId : Long
            if (bundle.containsKey("itemId")) {
                __itemId = bundle.getLong("itemId")
            } else {
                // itemId has no default, so a bundle without it fails here and no args object is
                // produced.
                throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
            }
            val __collectionId : Long
            if (bundle.containsKey("collectionId")) {
                __collectionId = bundle.getLong("collectionId")
            } else {
                __collectionId = -1
            }
            val __playlistId : String?
            if (bundle.containsKey("playlistId")) {
                // A key that is present but holds null still yields null, the same as a missing
                // key.
                __playlistId = bundle.getString("playlistId")
            } else {
                __playlistId = null
            }
            return SongsPagerFragmentArgs(__itemId, __collectionId, __playlistId)
        }
    }
}
