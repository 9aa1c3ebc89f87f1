/*
 * Serializable navigation route object; carries no arguments, so every reference is equal.
 */
package org.valnoria.ldsmusic.ux.settings.about

import kotlinx.serialization.Serializable
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data object AboutRoute : NavigationRoute
