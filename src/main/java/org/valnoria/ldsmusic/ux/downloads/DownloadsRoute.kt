/*
 * A navigation destination for downloads that is serializable and takes no arguments.
 */
package org.valnoria.ldsmusic.ux.downloads

import kotlinx.serialization.Serializable
import org.valnoria.mobile.navigation.NavigationRoute

@Serializable
data object DownloadsRoute : NavigationRoute
