/*
 * Turns the sign-in view model's pending navigation action into real navigation: the composable
 * watches the action state and, for each non-null value, sends it by type to the NavController or
 * to an activity start. After acting, it hands the action back to the view model's resetNavigate.
 */
package org.valnoria.ldsaccount.ui.compose.shared

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import co.touchlab.kermit.Logger
import org.valnoria.ldsaccount.ui.compose.shared.SignInNavigationAction.NavigateIntent
import org.valnoria.ldsaccount.ui.compose.shared.SignInNavigationAction.PopAndNavigateIntent

@Composable
public fun SignInHandleNavigation(
  signInViewModel: SignInViewModelNavigation,
  navController: NavController,
) {
  val signInNavigationAction = signInViewModel.signInNavigationAction.collectAsStateWithLifecycle().value
  val context = LocalContext.current
  // Keyed on the action, so the effect restarts whenever a different action arrives; an equal
  // repeated value does not rerun it.
  LaunchedEffect(signInNavigationAction) {
    if (signInNavigationAction != null) {
      handleSignInNavigation(signInNavigationAction, context, navController, signInViewModel::resetNavigate)
    }
  }
}

private fun handleSignInNavigation(
  navigationAction: SignInNavigationAction?,
  context: Context,
  navController: NavController,
  navigationActionHandler: (SignInNavigationAction) -> Unit,
) {
  when (navigationAction) {
    is NavigationActionRoute -> {
      navigationAction.navigate(navController, navigationActionHandler)
    }

    is NavigateIntent -> {
      try {
        context.startActivity(navigationAction.intent, null)
      } catch (e: Exception) {
        Logger.e(e) {
          "Failed to startActivity for intent (${navigationAction.intent.data})"
        }
      }
      // Runs even when startActivity throws, so the action is passed back whether or not the
      // activity started.
      navigationActionHandler(navigationAction)
    }

    is PopAndNavigateIntent -> {
      // Pops the current destination before the activity is started.
      navController.popBackStack()
      try {
        context.startActivity(navigationAction.intent, null)
      } catch (e: Exception) {
        Logger.e(e) {
          "Failed to startActivity for intent (${navigationAction.intent.data})"
        }
      }
      navigationActionHandler(navigationAction)
    }

    SignInNavigationAction.Pop -> {
      navController.popBackStack()
      navigationActionHandler(navigationAction)
    }

    null -> {}
  }
}
