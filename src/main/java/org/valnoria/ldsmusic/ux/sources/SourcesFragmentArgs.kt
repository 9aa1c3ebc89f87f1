/*
 * Holds the collectionId navigation argument and converts it to and from a Bundle under the key
 * "collectionId". A missing key gives 0L, the same default as the constructor.
 */
package org.valnoria.ldsmusic.ux.sources

import android.os.Bundle
import androidx.navigation.NavArgs

data class SourcesFragmentArgs(
  val collectionId: Long = 0L
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("collectionId", this.collectionId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SourcesFragmentArgs {
      bundle.setClassLoader(SourcesFragmentArgs::class.java.classLoader)
      val __collectionId : Long
      // For example, an empty bundle gives collectionId 0L.
      if (bundle.containsKey("collectionId")) {
        __collectionId = bundle.getLong("collectionId")
      } else {
        __collectionId = 0L
      }
      return SourcesFragmentArgs(__collectionId)
    }
  }
}
