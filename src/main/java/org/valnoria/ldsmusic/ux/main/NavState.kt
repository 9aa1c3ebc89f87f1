/*
 * Bundles navigation state for sharing through a composition local: a flow of the current item, a
 * private full-screen flow, an optional NavController and click callbacks.
 */
package org.valnoria.ldsmusic.ux.main

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class NavState(
    val currentNavItemFlow: StateFlow<NavItem>,
    private val fullScreenFlow: StateFlow<Boolean>,
    val navController: NavController?,
    val onNavItemClick: (NavItem) -> Unit,
    private val onToggleFullScreen: () -> Unit,
) {
    /**
     * Builds an inert state with Library selected, full screen off, no controller and callbacks
     * that do nothing.
     */
    constructor() : this(
        currentNavItemFlow = MutableStateFlow(NavItem.Library),
        fullScreenFlow = MutableStateFlow(false),
        navController = null,
        onNavItemClick = { },
        onToggleFullScreen = { },
    )
}

/**
 * Defaults to null, and because the local is static, a new provided value recomposes everything
 * beneath the provider.
 */
val LocalNavState = staticCompositionLocalOf<NavState?> { null }
