/*
 * Argument-free navigation route, serializable so navigation can encode it by type.
 */
package org.valnoria.ldsmusic.ux.settings.appinfo

import kotlinx.serialization.Serializable
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data object AppDevInfoRoute : NavigationRoute
