/*
 * Navigation route without arguments, marked serializable for type-based navigation destinations.
 */
package org.valnoria.ldsmusic.ux.settings.fonts

import kotlinx.serialization.Serializable
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data object FontsScreenRoute : NavigationRoute
