/*
 * Shows the song pager screen. SongPagerScreen takes its ui state from a Hilt view model, saves
 * the selected document id into its back-stack entry, and passes rendering to SongPagerScaffold
 * along with navigation, dialog and lifecycle handling. The scaffold collects several flows from
 * the ui state to control back behavior, an optional modal bottom sheet, the top-bar actions and
 * whether the pager content appears. While media plays, the content is padded by the mini player
 * height, which comes from the activity-scoped MainViewModel.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.ui.dialog.CustomHandleDialogUiState
import org.valnoria.ldsmusic.ux.MainAppScaffoldWithNavBar
import org.valnoria.ldsmusic.ux.main.MainViewModel
import org.valnoria.mobile.ext.requireActivity
import org.valnoria.mobile.navigation.popBackStackOrFinishActivity
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import org.valnoria.ldsmusic.ui.compose.HandleLifecycle
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarOverflowMenu
import org.valnoria.mobile.ui.compose.navigation.HandleNavigation

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SongPagerScaffold(
    uiState: SongPagerUiState,
    controller: NavController,
) {
    val overflowMenuItems by uiState.overflowMenuItems.collectAsStateWithLifecycle()
    val fullScreenModeEnabled by uiState.fullScreenModeEnabledFlow.collectAsStateWithLifecycle()
    val showContent = uiState.showContent.collectAsStateWithLifecycle()
    val showModalBottomDrawer by uiState.showModalBottomDrawerFlow.collectAsStateWithLifecycle()
    val state = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    val context = LocalContext.current

    // fullScreenModeEnabled is a remember key, so the lambda is rebuilt whenever the mode changes.
    // Without that key, onBack would keep the value it first captured. For example, in full
    // screen, back leaves full screen instead of leaving the screen.
    val onBack = remember(fullScreenModeEnabled, uiState, controller, context) {
        {
            if (fullScreenModeEnabled) {
                uiState.onToggleFullScreen()
            } else {
                controller.popBackStackOrFinishActivity(context)
            }
        }
    }
    // System back is always intercepted here, so both the full-screen and navigation cases go
    // through onBack.
    BackHandler { onBack() }

    // The sheet is only composed while this flow holds true. A swipe or scrim tap reports back
    // through onHideModalBottomDrawer in onDismissRequest.
    if (showModalBottomDrawer == true) {
        ModalBottomSheet(
            onDismissRequest = uiState.onHideModalBottomDrawer,
            sheetState = state,
        ) {
            SongPagerModalBottomSheet(
                uiState = uiState.songPagerModalBottomSheetUiState,
                onDoneClicked = remember(scope, state, uiState) {
                    {
                        // hide() suspends while the sheet animates away, so it runs in the
                        // composition's coroutine scope. The flag is cleared only after the
                        // animation ends, so the sheet is not removed mid-animation.
                        scope.launch {
                            state.hide()
                            uiState.onHideModalBottomDrawer()
                        }
                    }
                },
            )
        }
    }

    // Unlike system back, the top-bar back arrow ignores full-screen mode and always pops the
    // stack or finishes the activity.
    val onNavigateBack = remember(controller, context) { { controller.popBackStackOrFinishActivity(context) } }

    MainAppScaffoldWithNavBar(
        title = { SongPagerTopAppBarTitle(uiState = uiState) },
        onNavigateBack = onNavigateBack,
        actions = {
            overflowMenuItems.forEach { menuItem ->
                when (menuItem) {
                    is AppBarMenuItem.Icon -> {
                        // Only Icon items become top-bar buttons. Every other kind of item is
                        // skipped in this loop.
                        IconButton(onClick = menuItem.action) {
                            Icon(menuItem.imageVector, contentDescription = menuItem.text())
                        }
                    }

                    else -> {}
                }
            }

            AppBarOverflowMenu(
                overflowMenuItems.filter {
                    // Icon items were already drawn as buttons. This filter passes only overflow
                    // items and dividers to the menu, so any other kind of item is shown in
                    // neither place.
                    it is AppBarMenuItem.OverflowMenuItem || it is AppBarMenuItem.OverflowDivider
                },
            )
        },
        content = {
            val activity = LocalContext.current.requireActivity()
            val viewModel: MainViewModel = hiltViewModel(activity)
            val isPlaying = viewModel.isPlayingFlow.collectAsStateWithLifecycle().value
            val mediaPlayerUiState = viewModel.anchoredMediaPlayerUiState
            val miniHeight: Dp by mediaPlayerUiState.playerMiniHeightFlow.collectAsStateWithLifecycle()

            if (showContent.value) {
                // Keep the content above the mini player while media is playing
                Box(modifier = Modifier.padding(bottom = if (isPlaying) miniHeight else 0.dp)) {
                    SongPagerContent(
                        uiState = uiState,
                        modifier = Modifier,
                    )
                }
            }
        },
    )
}

@Composable
fun SongPagerScreen(
    navController: NavController,
    model: SongsPagerViewModel = hiltViewModel(),
) {
    val uiState = model.uiState
    // The page on screen, kept in this screen's back-stack entry for the language screen, which rebuilds this route
    val selected by model.selectedDocumentFlow.collectAsStateWithLifecycle()
    // The cast yields null when the owner is not a NavBackStackEntry, and the effect then does
    // nothing.
    val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry
    // This runs again whenever the selection or the entry changes, and each run overwrites
    // "documentId" with the current id.
    LaunchedEffect(selected, entry) { entry?.savedStateHandle?.set("documentId", selected.documentId.value) }

    SongPagerScaffold(uiState = uiState, controller = navController)
    HandleNavigation(model, navController)
    org.valnoria.ldsmusic.ui.dialog.CustomHandleDialogUiState(uiState.dialogUiStateFlow)
    // Lifecycle events from this composition are forwarded to the view model's handleLifecycle.
    HandleLifecycle(model::handleLifecycle)
}
