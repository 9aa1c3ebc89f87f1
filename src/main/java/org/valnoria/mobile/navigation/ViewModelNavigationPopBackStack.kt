/*
 * Calls popBackStack on the navigation, passing null instead of route whenever bit 0 of mask is
 * set.
 */
package org.valnoria.mobile.navigation

import org.valnoria.mobile.navigation.NavigationRoute
import org.valnoria.mobile.navigation.ViewModelNavigation

public fun `popBackStack$default`(navigation: ViewModelNavigation, route: NavigationRoute?, mask: Int) {
    navigation.popBackStack(if ((mask and 1) != 0) null else route)
}
