/*
 * Builds navigation requests for leaving the search screen. actionSearchResultsFragment wraps a
 * non-null search text in a private NavDirections whose Bundle carries it to the results action.
 * The global settings and search actions are passed on to MainNavigationDirections.
 */
package org.valnoria.ldsmusic.ux.search

import android.os.Bundle
import androidx.navigation.NavDirections
import org.valnoria.ldsmusic.MainNavigationDirections
import org.valnoria.ldsmusic.R

class SearchFragmentDirections private constructor() {
  /**
   * searchText is non-null and has no default, so every results navigation carries the text.
   */
  private data class ActionSearchResultsFragment(
    val searchText: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchResultsFragment

    /**
     * A new Bundle is built on each read, holding only the "searchText" entry.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("searchText", this.searchText)
        return result
      }
  }

  companion object {
    fun actionSearchResultsFragment(searchText: String): NavDirections =
        ActionSearchResultsFragment(searchText)

    fun actionGlobalSettingsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSettingsFragment()

    fun actionGlobalSearchFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSearchFragment()
  }
}
