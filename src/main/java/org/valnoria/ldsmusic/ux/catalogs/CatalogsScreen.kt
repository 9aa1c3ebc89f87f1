/*
 * Builds the catalogs screen in Compose. CatalogsScreen takes a Hilt-provided view model, hands
 * its uiState to CatalogsContent, and connects navigation, lifecycle events and dialogs to that
 * view model. CatalogsContent collects the state's flows for refreshing, menu items and
 * playlist-adding mode. From those values it picks the top app bar, its scroll behavior and
 * whether the navigation bar is shown. CatalogItems draws the list in a landscape or portrait
 * layout, and the list is left out while a refresh runs. BetaDialog is a separate alert whose join
 * and cancel actions are supplied by the caller.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.widget.RefreshBox
import org.valnoria.ldsmusic.ui.widget.appbar.AppMediumTopAppBar
import org.valnoria.ldsmusic.ui.widget.appbar.AppTopAppBar
import org.valnoria.ldsmusic.ui.compose.HandleLifecycle
import org.valnoria.ldsmusic.ux.MainAppScaffoldWithNavBar
import org.valnoria.mobile.navigation.navigateUpWithResult
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarOverflowMenu
import org.valnoria.mobile.ui.compose.material3.dialog.HandleDialogUiState
import org.valnoria.mobile.ui.compose.navigation.HandleNavigation

@Composable
internal fun CatalogsScreen(
    navController: NavController,

    viewModel: CatalogsViewModel = hiltViewModel()
) {
    // The same state object feeds the content and the first dialog handler, so both work from the
    // same flows.
    val state = viewModel.uiState

    CatalogsContent(
        state = state,
        navController = navController
    )

    HandleNavigation(navController = navController, viewModel = viewModel)

    HandleLifecycle(
        handleLifecycle = viewModel::handleLifecycle
    )

    // Dialogs can come from two places, the UI state and the view model itself, and each flow gets
    // its own handler so either one can show a dialog.
    HandleDialogUiState(dialogUiStateFlow = state.dialogUiStateFlow)
    HandleDialogUiState(dialogUiStateFlow = viewModel.dialogUiStateFlow)
}

@Composable
private fun CatalogsContent(
    state: CatalogsUiState,
    navController: NavController,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values stop updating when the screen is in the background.
    val isRefreshing by state.isRefreshingFlow.collectAsStateWithLifecycle()
    val appBarMenuItems by state.appBarMenuItemsFlow.collectAsStateWithLifecycle()
    val isAddingSongsToPlaylist by state.isAddingSongsToPlaylistFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The app bar stays pinned while adding songs to a playlist or in landscape
    val scrollBehavior = if (isAddingSongsToPlaylist || AppTheme.isLandscape()) TopAppBarDefaults.pinnedScrollBehavior()
    else TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    MainAppScaffoldWithNavBar(
        hideNavigationBar = isAddingSongsToPlaylist,
        topBar = {
            if (isAddingSongsToPlaylist) {
                // In playlist-adding mode the bar shows only a close icon with an empty title and
                // no search or overflow menu, and the navigation bar is hidden.
                AppTopAppBar(
                    navigationIcon = Icons.Rounded.Close,
                    contentDescription = stringResource(R.string.top_app_bar_back),
                    onNavigationClick = remember(navController, context) {
                        { navController.navigateUpWithResult(Song.CATALOG_ID_TO_SCREEN, context = context) }
                    },
                    title = { },
                    scrollBehavior = scrollBehavior
                )

            } else {
                // In landscape a small bar is used, and because the scroll behavior is pinned it
                // never collapses.
                if (AppTheme.isLandscape()) {
                    AppTopAppBar(
                        title = { AppBarTitle() },
                        actions = {
                            IconButton(onClick = state.onSearch) {
                                Icon(
                                    imageVector = Icons.Rounded.Search,
                                    contentDescription = stringResource(R.string.search)
                                )
                            }

                            AppBarOverflowMenu(
                                menuItems = appBarMenuItems
                            )
                        },
                        scrollBehavior = scrollBehavior,
                    )

                } else {
                    // In portrait a medium bar is used with exitUntilCollapsed, so it shrinks as
                    // the list scrolls up.
                    AppMediumTopAppBar(
                        appBarTitle = { AppBarTitle() },
                        actions = {
                            IconButton(onClick = state.onSearch) {
                                Icon(
                                    imageVector = Icons.Rounded.Search,
                                    contentDescription = stringResource(R.string.search)
                                )
                            }

                            AppBarOverflowMenu(
                                menuItems = appBarMenuItems
                            )
                        },
                        scrollBehavior = scrollBehavior
                    )
                }
            }
        },
    ) {
        RefreshBox(
            isRefreshingFlow = state.isRefreshingFlow,
            onRefresh = state.onRefresh,
        ) {
            // While isRefreshing is true the list is not composed at all, so only RefreshBox's own
            // content shows until the refresh ends.
            if (!isRefreshing) {
                // The nestedScroll modifier sends the list's scroll deltas to the app bar's scroll
                // behavior, and without it the medium bar would not collapse.
                CatalogItems(
                    state = state,
                    modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)
                )
            }
        }
    }
}

@Composable
private fun CatalogItems(
    state: CatalogsUiState,
    modifier: Modifier = Modifier,
) {
    // The layout is chosen here again, separately from the app bar check, so rotating the device
    // switches the bar and the list together on recomposition.
    if (AppTheme.isLandscape()) {
        CatalogLandscapeView(
            uiState = state,
            modifier = modifier
        )

    } else {
        CatalogPortraitView(
            state = state,
            modifier = modifier
        )
    }
}

@Composable
private fun AppBarTitle() {
    Text(text = stringResource(R.string.catalogs), fontWeight = FontWeight.Bold)
}

@Composable
fun BetaDialog(
    onJoin: () -> Unit,
    onDismiss: () -> Unit,
) {
    // onDismiss handles both a dismiss request outside the buttons and the Cancel button, so both
    // paths close the dialog the same way.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onJoin) {
                Text(text = "Join GitHub", style = MaterialTheme.typography.labelLarge)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "Cancel", style = MaterialTheme.typography.labelLarge)
            }
        },
        title = { Text(text = "Welcome!", style = MaterialTheme.typography.headlineSmall) },
        text = { Text(text = "This app is in early development and is not yet ready for release.  However, you can download and beta test.  Would you like to join the beta test?") }
    )
}

/**
 * Renders only the catalog list inside a plain MaterialTheme, without the scaffold, app bar or
 * refresh box.
 */
@Composable
private fun CatalogsScreenContentPreview(uiState: CatalogsUiState) {
    MaterialTheme {
        CatalogItems(uiState)
    }
}
