/*
 * Converts the fragment's single required searchText argument to and from a Bundle. fromBundle
 * throws IllegalArgumentException when the key is absent or its value is null, so every args
 * instance holds a non-null string.
 */
package org.valnoria.ldsmusic.ux.search.results

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchResultsFragmentArgs(
    val searchText: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle() = Bundle().also { bundle: Bundle ->
        bundle.putString("searchText", searchText)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchResultsFragmentArgs {
            // Sets this class's loader on the bundle before it is read.
            bundle.classLoader = SearchResultsFragmentArgs::class.java.classLoader
            val __searchText : String?
            if (bundle.containsKey("searchText")) {
                __searchText = bundle.getString("searchText")
                if (__searchText == null) {
                    throw IllegalArgumentException("Argument \"searchText\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"searchText\" is missing and does not have an android:defaultValue")
            }
            return SearchResultsFragmentArgs(__searchText)
        }
    }
}
