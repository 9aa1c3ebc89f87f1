package org.valnoria.mobile.ui.compose.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.mobile.navigation.NavigationAction

/**
 * Performs the view model's pending navigation action and hands it back to resetNavigate.
 * Without a NavController there is nothing to navigate.
 */
@Composable
public fun HandleNavigation(
    viewModel: BaseViewModel,
    navController: NavController?,
) {
    if (navController == null) {
        return
    }
    val action: NavigationAction? = viewModel.navigationActionFlow.collectAsStateWithLifecycle().value
    val context = LocalContext.current
    // The effect is keyed on the action, so each new action restarts it.
    LaunchedEffect(action) {
        action?.navigate(context, navController, viewModel::resetNavigate)
    }
}
