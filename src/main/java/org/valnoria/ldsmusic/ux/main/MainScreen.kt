/*
 * Hosts the app's top-level Compose screen: it creates the navigation controller, tints the status
 * bar, draws the nav graph and connects the view model's keyboard, bottom-sheet and dialog state
 * to shared handlers. Keyboard visibility travels from a global layout listener into the UI
 * state's resetKeyboardData callback.
 */
package org.valnoria.ldsmusic.ux.main

import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.compose.rememberNavController
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ux.NavGraph
import org.valnoria.media.ui.compose.bottomsheet.HandleMediaPlayerBottomSheet
import org.valnoria.mobile.ext.requireActivity
import org.valnoria.mobile.ui.compose.material3.dialog.HandleDialogUiState

@Composable
fun KeyboardVisibilityObserver(viewModel: MainViewModel) {
    val view = LocalView.current
    val viewTreeObserver = view.viewTreeObserver
    // Keyed on the observer, so a new observer gets a fresh listener, and onDispose removes the
    // old listener instead of leaving it attached.
    DisposableEffect(viewTreeObserver) {
        // Reports the IME visibility on every layout pass
        val globalListener = ViewTreeObserver.OnGlobalLayoutListener {
            val insets = ViewCompat.getRootWindowInsets(view)
            // If the root insets are not yet available, the keyboard is reported as visible.
            val keyboardVisible = insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: true
            viewModel.mainUiState.resetKeyboardData(keyboardVisible)
        }
        viewTreeObserver.addOnGlobalLayoutListener(globalListener)
        onDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(globalListener)
        }
    }
}

@Composable
fun MainScreen(viewModel: MainViewModel) {
    val navController = rememberNavController()
    val activityWindow = LocalContext.current.requireActivity().window
    // This runs on every recomposition, so the status bar follows the theme's current surface
    // color.
    activityWindow.setStatusBarColor(AppTheme.colorScheme.surface.toArgb())

    NavGraph(navController)
    KeyboardVisibilityObserver(viewModel)
    HandleNavBarNavigation(viewModel, navController)

    val bottomSheetUiDataFlow = viewModel.mainUiState.bottomSheetUiDataFlow
    HandleMediaPlayerBottomSheet(bottomSheetUiDataFlow, null, { viewModel.mainUiState.resetBottomSheetUiData() })
    // The dialogs the player's actions ask for (its menu's download while offline)
    HandleDialogUiState(viewModel.dialogUiStateFlow)
}
