/*
 * Models navigation requests as immutable values, each able to carry itself out.
 * NavigationAction.navigate dispatches on the subtype. Route actions use their own override
 * against the NavController, while NavigateIntent starts an activity. Every path calls the
 * navigate callback with the action after the move. The Boolean returned is the popBackStack
 * result for Pop, PopAndNavigate and PopWithResult, and false for the others.
 */
package org.valnoria.mobile.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Immutable
import androidx.navigation.NavController
import androidx.navigation.NavOptions

@Immutable
sealed interface NavigationAction {
    /**
     * Only NavigateIntent gets a non-null intent; its constructor property overrides this getter,
     * and every other subtype falls through to null.
     */
    val intent: Intent?
        get() = if (this is NavigateIntent) {
            intent
        } else {
            null
        }

    /**
     * Carries out the action: an intent starts its activity, every other action works on the
     * NavController. navigate is then called with the action.
     */
    fun navigate(
        context: Context,
        navController: NavController,
        navigate: (NavigationAction) -> Unit,
    ): Boolean = when (this) {
        is NavigationActionRoute -> navigate(navController, navigate)
        is NavigateIntent -> {
            context.startActivity(intent, options)
            navigate(this)
            false
        }
    }

    data class Pop(
        val route: NavigationRoute? = null,
        val inclusive: Boolean = false,
    ) : NavigationActionRoute {
        override fun navigate(
            navController: NavController,
            navigate: (NavigationAction) -> Unit
        ): Boolean = if (route != null) {
            // Pops up to the given route, also removing that route's entry when inclusive is true;
            // the Boolean says whether anything was popped, and the callback runs either way.
            navController.popBackStack(route, inclusive)
        } else {
            navController.popBackStack()
        }.also {
            navigate(this)
        }
    }

    data class Navigate(
        val route: NavigationRoute,
    ) : NavigationActionRoute {
        override fun navigate(
            navController: NavController,
            navigate: (NavigationAction) -> Unit
        ): Boolean {
            navController.navigate(route)
            navigate(this)
            return false
        }
    }

    data class NavigateWithOptions(
        val route: NavigationRoute,
        val navOptions: NavOptions,
    ) : NavigationActionRoute {
        override fun navigate(
            navController: NavController,
            navigate: (NavigationAction) -> Unit
        ): Boolean {
            navController.navigate(route, navOptions)
            navigate(this)
            return false
        }
    }

    data class PopAndNavigate(
        val route: NavigationRoute
    ) : NavigationActionRoute {
        override fun navigate(
            navController: NavController,
            navigate: (NavigationAction) -> Unit
        ): Boolean = navController.popBackStack().apply {
            // Runs even when nothing was popped; inside apply, this is the Boolean, which is why
            // the label this@PopAndNavigate is needed.
            navController.navigate(route)
            navigate(this@PopAndNavigate)
        }
    }

    data class NavigateIntent(
        override val intent: Intent,
        val options: Bundle? = null,
    ) : NavigationAction

    data class PopWithResult(
        val resultValues: List<PopResultKeyValue>,
        val popToRoute: NavigationRoute? = null,
        val inclusive: Boolean = false,
    ) : NavigationActionRoute {
        override fun navigate(
            navController: NavController,
            navigate: (NavigationAction) -> Unit
        ): Boolean {
            // Results are written to the named route's entry, or to the entry beneath the current
            // screen, before popping, while that entry is still on the back stack;
            // getBackStackEntry throws if popToRoute is not on it.
            val backstackEntry = if (popToRoute != null) {
                navController.getBackStackEntry(popToRoute)
            } else {
                navController.previousBackStackEntry
            }
            // When previousBackStackEntry is null at the root, nothing is written; with duplicate
            // keys, the last value wins.
            resultValues.forEach { result ->
                backstackEntry?.savedStateHandle?.set(result.key, result.value)
            }
            return if (popToRoute != null) {
                navController.popBackStack(popToRoute, inclusive)
            } else {
                navController.popBackStack()
            }.also {
                navigate(this)
            }
        }
    }
}
