/*
 * Wraps the view model's navigate call as a route callback, always passing false.
 */
package org.valnoria.ldsmusic.ux.songs

import org.valnoria.mobile.navigation.NavigationRoute

internal fun navigateHandler(model: SongsPagerViewModel): (route: NavigationRoute) -> Unit = {
    model.navigate(it, false)
}
