/*
 * Describes a serializable navigation destination carrying a locale and optional search text.
 */
package org.valnoria.ldsmusic.ux.search.results

import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data class SearchResultsRoute(
    val locale: LegacyLocaleCode,
    val searchText: String?,
) : NavigationRoute {
    /**
     * Gives a receiver for the typeMap extension, called as SearchResultsRoute.typeMap().
     */
    companion object
}
