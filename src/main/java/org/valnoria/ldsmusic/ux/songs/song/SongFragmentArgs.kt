/*
 * Carries the song page's navigation arguments, an item id and a view type, and both are required.
 * toBundle stores the view type as a Parcelable or as a Serializable, depending on what ViewType
 * implements, and fromBundle reads it back under the same key. A bundle built by toBundle
 * therefore round-trips.
 */
package org.valnoria.ldsmusic.ux.songs.song

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.valnoria.ldsmusic.ui.widget.ViewType

data class SongFragmentArgs(
    val itemId: Long,
    val viewType: ViewType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("itemId", this.itemId)
        // The check tests the class, not the value, and Parcelable is tried first, so a type that
        // implements both is stored as a Parcelable. A Kotlin enum is Serializable, so it takes
        // the second branch. If ViewType implements neither, every call throws.
        if (Parcelable::class.java.isAssignableFrom(ViewType::class.java)) {
            result.putParcelable("viewType", this.viewType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ViewType::class.java)) {
            result.putSerializable("viewType", this.viewType as Serializable)
        } else {
            throw UnsupportedOperationException(ViewType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): SongFragmentArgs {
            bundle.classLoader = SongFragmentArgs::class.java.classLoader
            val __itemId : Long
            if (bundle.containsKey("itemId")) {
                __itemId = bundle.getLong("itemId")
            } else {
                throw IllegalArgumentException("Required argument \"itemId\" is missing" +
                        " and does not have an android:defaultValue")
            }
            val __viewType : ViewType?
            if (bundle.containsKey("viewType")) {
                if (Parcelable::class.java.isAssignableFrom(ViewType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ViewType::class.java)) {
                    // The generic get returns whatever toBundle stored in either branch, and the
                    // cast turns it back into ViewType. This get is deprecated, which is why
                    // fromBundle carries the suppression.
                    __viewType = bundle.get("viewType") as ViewType?
                } else {
                    throw UnsupportedOperationException(ViewType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // so viewType is never null in the result.
                if (__viewType == null) {
                    throw IllegalArgumentException("Argument \"viewType\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewType\" is missing" +
                        " and does not have an android:defaultValue")
            }
            return SongFragmentArgs(__itemId, __viewType)
        }
    }
}
