package org.valnoria.ldsmusic.ux.songs

import org.valnoria.mobile.navigation.NavigationRoute

context(model: SongsPagerViewModel)
/**
 * Every route is passed to navigate with false as its second argument.
 */
internal fun navigateHandler(): (route: NavigationRoute) -> Unit = {
    model.navigate(it, false)
}
