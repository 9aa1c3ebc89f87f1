package org.valnoria.mobile.navigation

import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The route each navigation bar item opens.
 */
data class NavBarConfig<T>(val routes: Map<T, NavigationRoute>)

/**
 * Navigation of the screen holding the navigation bar: the selected item, and the pending
 * navigator that HandleNavBarNavigation carries out and hands back to resetNavigate.
 */
class ViewModelNavigationBarImpl<T>(
    initialItem: T,
    private val config: NavBarConfig<T>,
) {
    private val _selectedNavBarFlow = MutableStateFlow(initialItem)
    val selectedNavBarFlow: StateFlow<T> = _selectedNavBarFlow

    private val _navigatorFlow = MutableStateFlow<ViewModelNavigationBarNavigator?>(null)
    val navigatorFlow: StateFlow<ViewModelNavigationBarNavigator?> = _navigatorFlow

    /**
     * A single-top route opens as a navigation bar destination; any other route is pushed.
     */
    fun navigate(route: NavigationRoute, singleTop: Boolean = false) {
        _navigatorFlow.value = if (singleTop) {
            ViewModelNavigationBarNavigator.NavBarNavigate(route, reselected = false)
        } else {
            ViewModelNavigationBarNavigator.Navigate(0, route)
        }
    }

    fun navigate(intent: Intent) {
        _navigatorFlow.value = ViewModelNavigationBarNavigator.Navigate(1, intent)
    }

    /**
     * Selecting the item already selected goes back to the top of that item's screen.
     */
    fun onNavBarItemSelected(selectedItem: T) {
        val route = config.routes[selectedItem] ?: return
        val reselected = _selectedNavBarFlow.value == selectedItem
        _selectedNavBarFlow.value = selectedItem
        _navigatorFlow.value = ViewModelNavigationBarNavigator.NavBarNavigate(route, reselected)
    }

    fun resetNavigate(navigator: ViewModelNavigationBarNavigator) {
        _navigatorFlow.compareAndSet(navigator, null)
    }
}

/**
 * Options for switching navigation bar destinations: one copy of each on the stack, the start
 * destination kept below, and each destination's state saved and restored.
 */
fun NavOptionsBuilder.navBarOptions(navController: NavController) {
    popUpTo(navController.graph.findStartDestination().id) {
        saveState = true
    }
    launchSingleTop = true
    restoreState = true
}
