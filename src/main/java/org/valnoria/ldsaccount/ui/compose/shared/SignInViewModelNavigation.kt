package org.valnoria.ldsaccount.ui.compose.shared

import kotlinx.coroutines.flow.StateFlow

/**
 * Lets the sign-in view model ask for navigation. The pending action waits in
 * signInNavigationAction until SignInHandleNavigation performs it and hands it back to
 * resetNavigate.
 */
interface SignInViewModelNavigation {
    val signInNavigationAction: StateFlow<SignInNavigationAction?>

    fun resetNavigate(navigationAction: SignInNavigationAction)
}
