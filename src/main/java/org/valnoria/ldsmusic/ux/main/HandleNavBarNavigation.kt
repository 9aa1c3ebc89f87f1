/*
 * Relays the main view model's navigator value to the shared handleNavBarNavigation routine. It
 * runs again each time that value changes.
 */
package org.valnoria.ldsmusic.ux.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import org.valnoria.ldsmusic.ux.main.MainViewModel
import org.valnoria.mobile.ui.compose.navigation.handleNavBarNavigation

@Composable
fun HandleNavBarNavigation(viewModelNavBar: MainViewModel, controller: NavHostController) {
        // Collection pauses while the lifecycle is below STARTED.
        val state = viewModelNavBar.navigatorFlow.collectAsStateWithLifecycle()
        val localContext = LocalContext.current
        // Used only as the restart key of the effect below.
        val value = state.value
        // Restarts whenever the navigator value changes. The state itself is passed, not the
        // captured value.
        LaunchedEffect(value) {
            // Receives the context, the controller, the view model and the live state on every
            // restart.
            handleNavBarNavigation(localContext, controller, viewModelNavBar, state)
        }
    }
