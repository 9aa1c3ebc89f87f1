/*
 * Serializable navigation route with no arguments, shared as one instance.
 */
package org.valnoria.ldsmusic.ux.settings

import kotlinx.serialization.Serializable
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data object SettingsRoute : NavigationRoute
