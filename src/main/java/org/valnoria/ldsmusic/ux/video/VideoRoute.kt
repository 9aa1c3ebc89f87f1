/*
 * Serializable video route whose fields all default: null renditions, empty URL and title.
 */
package org.valnoria.ldsmusic.ux.video

import kotlinx.serialization.Serializable
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data class VideoRoute(
    val imageRenditions: String? = null,
    val streamingUrl: String = "",
    val title: String = "",
) : NavigationRoute {
}
