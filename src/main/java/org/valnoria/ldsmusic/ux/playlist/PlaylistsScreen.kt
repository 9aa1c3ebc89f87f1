/*
 * Draws the playlists screen from the view model's `PlayListUiState`. `PlaylistsScreen` picks
 * between a full-screen sync prompt and `PlayListScaffold`, and wires up navigation, dialogs,
 * lifecycle and sign-in. `PlayListScaffold` chooses the top bar and scroll behaviour from
 * add-to-playlist mode, then hosts the FAB, snackbar and refresh box. `PlaylistsScreenContent`
 * draws the filter field, progress spinner, sign-in banner and grid. All state comes from
 * `PlayListUiState` flows collected with lifecycle awareness, and its callbacks are passed down
 * unchanged.
 */
package org.valnoria.ldsmusic.ux.playlist

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import org.valnoria.ldsaccount.ux.okta.contract.ChurchSignInResultContract
import org.valnoria.ldsmusic.auth.HandleSignInEvents
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ux.MainAppScaffoldWithNavBar
import org.valnoria.ldsmusic.ux.playlist.sync.NewFeatureSyncScreen
import org.valnoria.ldsmusic.ui.widget.RefreshBox
import org.valnoria.ldsmusic.ui.widget.appbar.AppTopAppBar
import org.valnoria.ldsmusic.ui.widget.appbar.PlaylistsScreenTopAppBar
import org.valnoria.ldsmusic.ui.widget.fab.PlaylistsScreenFloatingActionButton
import org.valnoria.ldsmusic.R
import org.valnoria.mobile.ui.compose.navigation.HandleNavigation
import org.valnoria.mobile.ui.compose.material3.dialog.HandleDialogUiState
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ui.compose.material3.text.FilterTextField
import org.valnoria.ldsmusic.ui.compose.HandleLifecycle

/**
 * Builds the scaffold around the list. The grid state and snackbar host are created here and
 * handed to both the FAB and the content. This lets them share one scroll position and one
 * snackbar queue.
 */
@Composable
internal fun PlayListScaffold(
    state: PlayListUiState,
    onBack: () -> Unit,
) {
    // Held at scaffold level, so it stays alive while the content below is removed during a
    // refresh. The FAB reads it too.
    val lazyListState = rememberLazyGridState()
    val isAddToPlaylistMode by state.isAddToPlaylistModeFlow.collectAsStateWithLifecycle()
    val isEditModeEnabled by state.isEditModeEnabledFlow.collectAsStateWithLifecycle()
    val selectedPlaylistsIds by state.selectedPlaylistsIdsFlow.collectAsStateWithLifecycle()
    val isRefreshing by state.isRefreshingFlow.collectAsStateWithLifecycle()
    // Add-to-playlist mode and landscape keep the bar pinned; otherwise it collapses as the grid
    // scrolls. Because the choice follows `isAddToPlaylistMode` and orientation, a change in
    // either swaps to the other behaviour object.
    val scrollBehavior = if (isAddToPlaylistMode || AppTheme.isLandscape()) {
        TopAppBarDefaults.pinnedScrollBehavior()
    } else {
        TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    }
    // Remembered so that queued or showing snackbars survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    MainAppScaffoldWithNavBar(
        topBar = {
            if (isAddToPlaylistMode) {
                AppTopAppBar(
                    title = stringResource(R.string.playlist_action_add_song),
                    navigationIcon = Icons.Default.Close,
                    contentDescription = stringResource(R.string.action_close),
                    onNavigationClick = onBack,
                )
            } else {
                // These flows are collected only in the normal branch, so the add-to-playlist bar
                // does not subscribe to them.
                val overflowMenuItems by state.overflowMenuItemsFlow.collectAsStateWithLifecycle()
                val playLists by state.playLists.collectAsStateWithLifecycle()
                // Only entries of type `OverflowMenuItem` reach the bar; any other kind of
                // `AppBarMenuItem` in the flow is dropped.
                PlaylistsScreenTopAppBar(
                    overflowMenuItems = overflowMenuItems.filterIsInstance<AppBarMenuItem.OverflowMenuItem>(),
                    editMode = isEditModeEnabled,
                    selectedPlaylists = selectedPlaylistsIds,
                    allPlaylists = playLists,
                    behavior = scrollBehavior,
                    onToggleEditMode = state.onToggleEditMode,
                    onToggleAllItems = state.onToggleAllPlaylists,
                )
            }
        },
        hideNavigationBar = isAddToPlaylistMode,
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            PlaylistsScreenFloatingActionButton(
                selectionMode = isEditModeEnabled,
                selectedPlaylists = selectedPlaylistsIds,
                gridState = lazyListState,
                onRemoveSelectedPlaylists = state.onRemoveSelectedPlaylists,
                onAddNewList = state.onAddNewList,
            )
        },
    ) {
        // `RefreshBox` takes the flow itself for its indicator, while this block hides the content
        // whenever `isRefreshing` is true. The list is therefore torn down during a refresh and
        // rebuilt after it.
        RefreshBox(state.isRefreshingFlow, state.onRefresh, Modifier) {
            if (!isRefreshing) {
                PlaylistsScreenContent(
                    state = state,
                    scrollBehavior = scrollBehavior,
                    snackbarHostState = snackbarHostState,
                    lazyListState = lazyListState,
                )
            }
        }
    }
}

/**
 * Entry point for the playlists route, with the view model supplied by Hilt unless one is passed
 * in.
 */
@Composable
fun PlaylistsScreen(
    navController: NavController,
    viewModel: PlaylistsViewModel = hiltViewModel(),
) {
    val uiState = viewModel.uiState
    val accountSettingsState by uiState.accountSettingsStateFlow.collectAsStateWithLifecycle()
    val showNewFeatureSync by uiState.showPromptToCreateAccountFlow.collectAsStateWithLifecycle()
    // Only a successful result reaches `onSignInSuccessful`; an unsuccessful one is dropped here.
    val churchTokensLauncher = rememberLauncherForActivityResult(ChurchSignInResultContract()) { signInResult ->
        if (signInResult.successful) {
            viewModel.uiState.onSignInSuccessful()
        }
    }
    // Once per entry: a sync scheduled again on each recomposition would put the waiting sync off
    LaunchedEffect(Unit) { viewModel.uiState.onSync() }

    // The prompt value is compared with `true`, so null counts as no. Example: prompt `true` and
    // signed out shows the sync screen, while prompt `true` and signed in shows the scaffold.
    val showFullScreen = showNewFeatureSync == true && !accountSettingsState.isSignedIn
    // Full-screen mode is set when the branch drawn changes, not written on each recomposition
    LaunchedEffect(showFullScreen) { uiState.onToggleFullScreen(showFullScreen) }
    // The two branches are exclusive, so the scaffold and its flow collections are absent while
    // the prompt is up.
    if (showFullScreen) {
        NewFeatureSyncScreen(uiState)
    } else {
        PlayListScaffold(uiState, onBack = { navController.popBackStack() })
    }

    // These handlers sit outside the branch, so navigation, dialogs, lifecycle and sign-in events
    // are handled whichever screen is drawn.
    HandleNavigation(viewModel, navController)
    HandleDialogUiState(viewModel.uiState.dialogUiStateFlow)
    HandleLifecycle(viewModel::handleLifecycle)
    // Sign-in requests are launched through `churchTokensLauncher` above, whose success path calls
    // `onSignInSuccessful`; `onSignInReset` is passed along with the request flow.
    HandleSignInEvents(churchTokensLauncher, uiState.showSignInFlow, uiState.onSignInReset)
}

/**
 * Draws the body below the bar. It stays blank until the playlist flow emits a non-null value.
 */
@Composable
internal fun PlaylistsScreenContent(
    state: PlayListUiState,
    scrollBehavior: TopAppBarScrollBehavior,
    snackbarHostState: SnackbarHostState,
    lazyListState: LazyGridState,
) {
    val searchQuery by state.searchQueryFlow.collectAsStateWithLifecycle()
    val isPreparingList by state.isPreparingList.collectAsStateWithLifecycle()
    val accountSettingsState by state.accountSettingsStateFlow.collectAsStateWithLifecycle()
    val playLists by state.playLists.collectAsStateWithLifecycle()
    // Despite its name this adds no padding. It links the grid's scrolling to the top bar's scroll
    // behaviour, so the bar collapses or stays pinned as chosen in the scaffold.
    val lazyListPadding = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)

    // A null list draws nothing at all, not even the search field. An empty list still draws the
    // field, banner and an empty grid.
    playLists?.let {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Clearing routes through the same `onSearchChange` with an empty string, so typing
            // and clearing update the query the same way.
            FilterTextField(
                value = searchQuery,
                onValueChange = { newTextFieldValue ->
                    state.onSearchChange(newTextFieldValue)
                },
                placeholder = {
                    Text(text = stringResource(R.string.playlist_search_hint))
                },
                onClear = { state.onSearchChange("") },
            )

            // The spinner row appears above the list while it is being prepared; the list is still
            // drawn beneath it.
            if (isPreparingList) {
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 10.dp, bottom = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    CircularProgressIndicator()
                }
            }

            // The banner shows only to signed-out users and sits between the search field and the
            // grid.
            if (!accountSettingsState.isSignedIn) {
                PlaylistSignInBanner(state)
            }

            // The grid gets the shared state and snackbar host from the scaffold, plus the nested
            // scroll modifier that drives the bar.
            PlaylistsItems(
                snackbarHostState = snackbarHostState,
                gridState = lazyListState,
                uiState = state,
                modifier = lazyListPadding,
            )
        }
    }
}
