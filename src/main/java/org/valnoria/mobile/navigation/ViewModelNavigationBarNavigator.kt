/*
 * Carries out navigation requests raised through MainViewModel, either on a NavHostController or
 * by starting an activity. Each subclass makes its move in navigate, then passes itself to
 * mainViewModel.resetNavigate. Both subclasses always return false.
 */
package org.valnoria.mobile.navigation

import android.content.Context
import android.content.Intent
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import co.touchlab.kermit.Logger
import org.valnoria.ldsmusic.ux.main.MainViewModel
import org.valnoria.ldsmusic.ux.songs.SongsPagerRoute

sealed class ViewModelNavigationBarNavigator {
    abstract fun navigate(
        context: Context,
        navController: NavHostController,
        mainViewModel: MainViewModel,
    ): Boolean

    /**
     * classId decides how route is read: it must be a SongsPagerRoute when classId is 0, and an
     * Intent otherwise.
     */
    data class Navigate<T>(
        val classId: Int,
        val route: T,
    ) : ViewModelNavigationBarNavigator() {
        override fun navigate(
            context: Context,
            navController: NavHostController,
            mainViewModel: MainViewModel,
        ): Boolean {
            // 0 navigates to the songs pager route; any other id starts the route as an activity intent
            when (classId) {
                0 -> navController.navigate(route as SongsPagerRoute)
                else -> {
                    try {
                        // A startActivity failure is logged rather than rethrown, so resetNavigate
                        // below still runs.
                        context.startActivity(route as Intent, null)
                    } catch (e: Exception) {
                        Logger.e("Failed to startActivity for intent (${(route as Intent).data})", e)
                    }
                }
            }
            mainViewModel.resetNavigate(this)
            return false
        }
    }

    data class NavBarNavigate(
        val route: NavigationRoute,
        val reselected: Boolean,
    ) : ViewModelNavigationBarNavigator() {
        override fun navigate(
            context: Context,
            navController: NavHostController,
            mainViewModel: MainViewModel,
        ): Boolean {
            // On reselection, the stack is first popped back to the route's entry, which is kept,
            // so the navigate below starts from that tab's root.
            if (reselected) navController.popBackStack(route, inclusive = false)
            val navOptions = navOptions {
                navBarOptions(
                    navController = navController,
                )
            }
            // Runs for both first selection and reselection, with options built by navBarOptions
            // from navController.
            navController.navigate(route, navOptions)
            mainViewModel.resetNavigate(this)
            return false
        }
    }
}
