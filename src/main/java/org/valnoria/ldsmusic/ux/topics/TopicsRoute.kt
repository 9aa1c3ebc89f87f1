/*
 * Serializable navigation route object holding no state or arguments.
 */
package org.valnoria.ldsmusic.ux.topics

import kotlinx.serialization.Serializable
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data object TopicsRoute : NavigationRoute
