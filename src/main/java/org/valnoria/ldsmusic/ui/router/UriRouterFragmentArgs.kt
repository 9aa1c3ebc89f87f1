/*
 * Carries four optional string navigation arguments for the URI router fragment and converts them
 * to and from a Bundle under matching keys. toBundle writes every field, nulls included, and
 * fromBundle reads each key back, so a round trip restores the same values.
 */
package org.valnoria.ldsmusic.ui.router

import android.os.Bundle
import androidx.navigation.NavArgs

data class UriRouterFragmentArgs(
  val uri: String? = null,
  val collectionUri: String? = null,
  val itemUri: String? = null,
  val lang: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("uri", this.uri)
    result.putString("collectionUri", this.collectionUri)
    result.putString("itemUri", this.itemUri)
    result.putString("lang", this.lang)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UriRouterFragmentArgs {
      // Sets the class loader the bundle uses when unparceling its contents, before any value is
      // read.
      bundle.classLoader = UriRouterFragmentArgs::class.java.classLoader
      // Each field becomes null when its key is absent, and a key stored with a null value also
      // reads back as null.
      val __uri : String?
      if (bundle.containsKey("uri")) {
        __uri = bundle.getString("uri")
      } else {
        __uri = null
      }
      val __collectionUri : String?
      if (bundle.containsKey("collectionUri")) {
        __collectionUri = bundle.getString("collectionUri")
      } else {
        __collectionUri = null
      }
      val __itemUri : String?
      if (bundle.containsKey("itemUri")) {
        __itemUri = bundle.getString("itemUri")
      } else {
        __itemUri = null
      }
      val __lang : String?
      if (bundle.containsKey("lang")) {
        __lang = bundle.getString("lang")
      } else {
        __lang = null
      }
      return UriRouterFragmentArgs(__uri, __collectionUri, __itemUri, __lang)
    }
  }
}
