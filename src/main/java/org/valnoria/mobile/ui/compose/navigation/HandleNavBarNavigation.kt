package org.valnoria.mobile.ui.compose.navigation

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import org.valnoria.ldsmusic.ux.main.MainViewModel
import org.valnoria.mobile.navigation.ViewModelNavigationBarNavigator

/**
 * Effect body of HandleNavBarNavigation: asks the current navigator to navigate. Nothing happens
 * while navigator.value is null.
 */
fun handleNavBarNavigation(
    context: Context,
    navController: NavHostController,
    viewModelNavBar: MainViewModel,
    navigator: State<ViewModelNavigationBarNavigator?>,
) {
    navigator.value?.navigate(context, navController, viewModelNavBar)
}
