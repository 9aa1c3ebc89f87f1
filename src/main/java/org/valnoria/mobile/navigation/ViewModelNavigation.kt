package org.valnoria.mobile.navigation

import android.content.Intent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Lets a ViewModel ask for navigation. The pending action waits in navigationActionFlow until the
 * screen's HandleNavigation performs it and hands it back to resetNavigate.
 */
interface ViewModelNavigation {
    val navigationActionFlow: StateFlow<NavigationAction?>

    fun navigate(navigationAction: NavigationAction)

    /**
     * With popBackStack the current screen is popped first, so the route takes its place.
     */
    fun navigate(route: NavigationRoute, popBackStack: Boolean = false)

    fun navigate(intent: Intent)

    fun popBackStack(route: NavigationRoute? = null, inclusive: Boolean = false)

    fun popBackStackWithResult(resultValues: List<PopResultKeyValue>, popToRoute: NavigationRoute? = null, inclusive: Boolean = false)

    fun resetNavigate(navigationAction: NavigationAction)
}

class ViewModelNavigationImpl : ViewModelNavigation {
    private val _navigationActionFlow = MutableStateFlow<NavigationAction?>(null)
    override val navigationActionFlow: StateFlow<NavigationAction?> = _navigationActionFlow

    override fun navigate(navigationAction: NavigationAction) {
        _navigationActionFlow.value = navigationAction
    }

    override fun navigate(route: NavigationRoute, popBackStack: Boolean) {
        navigate(if (popBackStack) NavigationAction.PopAndNavigate(route) else NavigationAction.Navigate(route))
    }

    override fun navigate(intent: Intent) {
        navigate(NavigationAction.NavigateIntent(intent))
    }

    override fun popBackStack(route: NavigationRoute?, inclusive: Boolean) {
        navigate(NavigationAction.Pop(route, inclusive))
    }

    override fun popBackStackWithResult(resultValues: List<PopResultKeyValue>, popToRoute: NavigationRoute?, inclusive: Boolean) {
        navigate(NavigationAction.PopWithResult(resultValues, popToRoute, inclusive))
    }

    /**
     * Clears the action only if it is still the pending one, so an action requested meanwhile is
     * kept.
     */
    override fun resetNavigate(navigationAction: NavigationAction) {
        _navigationActionFlow.compareAndSet(navigationAction, null)
    }
}
