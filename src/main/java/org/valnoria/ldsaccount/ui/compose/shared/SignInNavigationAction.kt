/*
 * Models the navigation steps the sign-in flow can request: route-based moves handled through
 * NavigationActionRoute, activity intents, and a plain back-stack pop.
 */
package org.valnoria.ldsaccount.ui.compose.shared

import android.content.Intent
import androidx.navigation.NavController

sealed interface SignInNavigationAction {
  data class Navigate(
    override val route: SignInNavigationRoute,
  ) : NavigationActionRoute

  data class PopAndNavigate(
    override val route: SignInNavigationRoute,
  ) : NavigationActionRoute

  data class NavigateIntent(
    val intent: Intent,
  ) : SignInNavigationAction

  data class PopAndNavigateIntent(
    val intent: Intent,
  ) : SignInNavigationAction

  /**
   * Pops the back stack without navigating anywhere new.
   */
  data object Pop : SignInNavigationAction
}

/**
 * Sealed interface for Navigation Actions that represent a route
 */
sealed interface NavigationActionRoute : SignInNavigationAction {
  val route: SignInNavigationRoute

  /**
   * Performs the route move, popping the current entry first for PopAndNavigate, and only then
   * passes the action to the handler.
   */
  fun navigate(
    navController: NavController,
    navigationActionHandler: (SignInNavigationAction) -> Unit,
  ): Boolean = when (this) {
    is SignInNavigationAction.Navigate -> {
      navController.navigate(route)
      navigationActionHandler(this)
      false
    }

    is SignInNavigationAction.PopAndNavigate -> {
      navController.popBackStack()
      navController.navigate(route)
      navigationActionHandler(this)
      false
    }
  }
}
