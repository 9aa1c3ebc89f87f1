/*
 * Serializable navigation route without arguments, identical wherever it is used.
 */
package org.valnoria.ldsmusic.ux.settings.remoteconfig

import kotlinx.serialization.Serializable
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data object RemoteConfigRoute : NavigationRoute
