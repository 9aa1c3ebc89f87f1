/*
 * Passes a topic id as navigation arguments, written to and read from a Bundle under the same
 * "topicId" key.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import android.os.Bundle
import androidx.navigation.NavArgs

data class SongsByTopicsFragmentArgs(
    val topicId: Long,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("topicId", this.topicId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SongsByTopicsFragmentArgs {
            bundle.setClassLoader(SongsByTopicsFragmentArgs::class.java.classLoader)
            val __topicId : Long
            // The check is needed because getLong returns 0 for an absent key, so a missing id
            // throws rather than becoming topic 0.
            if (bundle.containsKey("topicId")) {
                __topicId = bundle.getLong("topicId")
            } else {
                throw IllegalArgumentException("Required argument \"topicId\" is missing and does not have an android:defaultValue")
            }
            return SongsByTopicsFragmentArgs(__topicId)
        }
    }
}
