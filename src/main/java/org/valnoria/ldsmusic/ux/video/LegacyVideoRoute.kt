/*
 * Serializable navigation route carrying a video's title and streaming URL.
 */
package org.valnoria.ldsmusic.ux.video

import kotlinx.serialization.Serializable
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data class LegacyVideoRoute(
    val title: String,
    val streamingUrl: String,
) : NavigationRoute
