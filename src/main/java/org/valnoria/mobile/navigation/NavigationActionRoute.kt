package org.valnoria.mobile.navigation

import androidx.navigation.NavController

/**
 * A navigation action carried out on the NavController itself. Returns the popBackStack result
 * for pops and false for forward navigation; navigate is called with the action once it is done.
 */
sealed interface NavigationActionRoute : NavigationAction {
    fun navigate(
        navController: NavController,
        navigate: (NavigationAction) -> Unit,
    ): Boolean
}
