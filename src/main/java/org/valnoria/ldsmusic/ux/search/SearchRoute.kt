/*
 * Serializable navigation route to the search screen, carrying the content locale.
 */
package org.valnoria.ldsmusic.ux.search

import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data class SearchRoute(val locale: LegacyLocaleCode) : NavigationRoute
