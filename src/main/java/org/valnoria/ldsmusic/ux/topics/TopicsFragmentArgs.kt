/*
 * Holds this screen's collectionId navigation argument and converts it to and from a Bundle under
 * the key "collectionId".
 */
package org.valnoria.ldsmusic.ux.topics

import android.os.Bundle
import androidx.navigation.NavArgs

data class TopicsFragmentArgs(
  val collectionId: Long = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("collectionId", this.collectionId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TopicsFragmentArgs {
      bundle.classLoader = TopicsFragmentArgs::class.java.classLoader
      val __collectionId : Long
      // A missing key falls back to 0, the same as the constructor default, so an empty Bundle
      // yields TopicsFragmentArgs(0).
      if (bundle.containsKey("collectionId")) {
        __collectionId = bundle.getLong("collectionId")
      } else {
        __collectionId = 0
      }
      return TopicsFragmentArgs(__collectionId)
    }
  }
}
