/*
 * Maps the LegacyLocaleCode type to its custom NavType so navigation can store and read the
 * route's locale argument.
 */
package org.valnoria.ldsmusic.ux.search.results

import androidx.navigation.NavType
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.ux.NavTypeMaps
import kotlin.reflect.KType
import kotlin.reflect.typeOf

fun SearchResultsRoute.Companion.typeMap(): Map<KType, NavType<*>> {
  // Only the locale needs an entry, since navigation handles the nullable String search text by
  // default.
  return mapOf<KType, NavType<*>>(typeOf<LegacyLocaleCode>() to NavTypeMaps.legacyLocaleCodeNavType)
}
