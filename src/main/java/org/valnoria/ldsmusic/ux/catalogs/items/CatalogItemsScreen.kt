/*
 * Renders the catalog items screen. The entry composable passes the view model's UI state to a
 * scaffold and hands the view model to navigation, dialog and lifecycle handlers. The scaffold
 * collects the title, menu and playlist-adding flows, and its content chooses a grid layout, a
 * landscape grid or a portrait lazy column from the selected view type and the orientation. Each
 * layout collects the status flows itself and passes the resulting State objects down, so the
 * children read the values. A blank item is placed before the catalog list before any layout sees
 * it.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import android.app.Activity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.model.db.types.ListViewType
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ui.bottomSpacer
import org.valnoria.ldsmusic.ui.compose.HandleLifecycle
import org.valnoria.ldsmusic.ui.dialog.CustomHandleDialogUiState
import org.valnoria.ldsmusic.ui.stickyheader.StickyHeaderGrid
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ux.MainAppScaffoldWithNavBar
import org.valnoria.mobile.ui.compose.navigation.HandleNavigation

@Composable
fun CatalogItemsScreen(
    navController: NavController,
    viewModel: CatalogItemsViewModel = hiltViewModel(),
) {
    // uiState is a plain holder of flows read once from the view model; changes reach the UI
    // through the flows it exposes, not through this reference.
    val uiState = viewModel.uiState
    CatalogItemsScaffold(uiState = uiState, controller = navController)
    HandleNavigation(viewModel = viewModel, navController = navController)
    org.valnoria.ldsmusic.ui.dialog.CustomHandleDialogUiState(uiState.dialogUiStateFlow)
    // Passes the view model's lifecycle handler as a function reference, so the view model itself
    // receives the lifecycle events.
    HandleLifecycle(viewModel::handleLifecycle)
}

@Composable
fun CatalogItemsScaffold(
    uiState: CatalogItemsUiState,
    controller: NavController,
) {
    val catalogList by uiState.catalogListFlow.collectAsStateWithLifecycle()
    val title by uiState.titleFlow.collectAsStateWithLifecycle()
    val appBarMenuItems by uiState.appBarMenuItemsFlow.collectAsStateWithLifecycle()
    val isAddingSongsToPlaylist by uiState.isAddingSongsToPlaylist.collectAsStateWithLifecycle()
    val context = LocalContext.current

    MainAppScaffoldWithNavBar(
        title = {
            CatalogItemsScaffoldTitle(rememberUpdatedState(title))()
        },
        onNavigateBack = remember(controller, context) {
            { if (!controller.popBackStack()) (context as? Activity)?.finish() }
        },
        hideNavigationBar = isAddingSongsToPlaylist,
        actions = {
            if (!isAddingSongsToPlaylist) {
                // The menu items are passed as an updated State so the search action reads the
                // current list without being rebuilt.
                with(CatalogItemsScaffoldSearchAction(uiState, rememberUpdatedState(appBarMenuItems))) { invoke() }
            }
        },
    ) {
        CatalogItemsContent(
            uiState = uiState,
            catalogList = catalogList,
        )
    }
}

@Composable
fun CatalogItemsContent(
    uiState: CatalogItemsUiState,
    catalogList: List<ListElement>,
) {
    // Unlike documentViews, these stay as State objects, so children read them and only those
    // children recompose when the values change.
    val isAddingSongsToPlaylist = uiState.isAddingSongsToPlaylist.collectAsStateWithLifecycle()
    val isPreparingSongsToPlay = uiState.isPreparingSongsToPlay.collectAsStateWithLifecycle()
    val isPreparingCatalogList = uiState.isPreparingCatalogList.collectAsStateWithLifecycle()
    val selectedListViewType = uiState.selectedListViewTypeFlow.collectAsStateWithLifecycle()
    val viewTypesOptions = uiState.viewTypesOptionsFlow.collectAsStateWithLifecycle()
    val documentViews by uiState.documentViewsFlow.collectAsStateWithLifecycle()
    val isPlaying = uiState.isPlayingFlow.collectAsStateWithLifecycle()
    val currentlyPlayingSessionId = uiState.getCurrentlyPlayingSessionId.collectAsStateWithLifecycle()

    // Four columns are used only in landscape with at least one document view. For example,
    // landscape with an empty documentViews list gives 2.
    val columns = if (AppTheme.isLandscape() && documentViews.isNotEmpty()) 4 else 2

    val lazyListState = rememberLazyGridState()
    // An empty leading item occupies the first grid slot
    val listWithHeader = listOf(ListElement.Item("", "")) + catalogList
    // listWithHeader always has at least the blank item, so size > 1 means catalogList is not
    // empty. The remember key compares lists by content, so the derived state is rebuilt only when
    // the contents change, even though a new list is built on each recomposition.
    val showScrollToTopButton by remember(listWithHeader) {
        derivedStateOf { listWithHeader.size > 1 && lazyListState.firstVisibleItemIndex > 0 }
    }

    when {
        // Only GRID_VIEW uses this branch. Every other view type goes to the landscape or portrait
        // layout, chosen by orientation.
        selectedListViewType.value == ListViewType.GRID_VIEW -> {
            StickyHeaderGrid(
                lazyGridState = lazyListState,
                showScrollToTopButtonProvider = remember { { firstVisibleItemIndex: Int -> firstVisibleItemIndex > 0 } },
                scrollToTopButtonContent = { CatalogItemsScrollToTopButton(showScrollToTopButton = showScrollToTopButton, gridState = lazyListState) },
            ) {
                // The call returns a composable function, which the trailing () invokes.
                CatalogItemsContentGrid(
                    columns = columns,
                    gridState = lazyListState,
                    catalogs = listWithHeader,
                    uiState = uiState,
                    isAddingSongsToPlaylist = isAddingSongsToPlaylist,
                    isPreparingSongsToPlay = isPreparingSongsToPlay,
                    isPreparingCatalogList = isPreparingCatalogList,
                    isPlaying = isPlaying,
                    currentlyPlayingMediaSessionId = currentlyPlayingSessionId,
                    listViewTypes = viewTypesOptions,
                    selectedListViewType = selectedListViewType,
                )()
            }
        }

        else -> {
            if (AppTheme.isLandscape()) {
                LandscapeView(
                    uiState = uiState,
                    list = listWithHeader,
                )
            } else {
                PortraitView(
                    uiState = uiState,
                    list = listWithHeader,
                )
            }
        }
    }
}

@Composable
fun LandscapeView(
    uiState: CatalogItemsUiState,
    list: List<ListElement>,
) {
    val isAddingSongsToPlaylist = uiState.isAddingSongsToPlaylist.collectAsStateWithLifecycle()
    val isPreparingSongsToPlay = uiState.isPreparingSongsToPlay.collectAsStateWithLifecycle()
    val isPreparingCatalogList = uiState.isPreparingCatalogList.collectAsStateWithLifecycle()
    val selectedListViewType = uiState.selectedListViewTypeFlow.collectAsStateWithLifecycle()
    val viewTypesOptions = uiState.viewTypesOptionsFlow.collectAsStateWithLifecycle()
    val isPlaying = uiState.isPlayingFlow.collectAsStateWithLifecycle()
    val currentlyPlayingSessionId = uiState.getCurrentlyPlayingSessionId.collectAsStateWithLifecycle()

    // CatalogItemsContent calls this only in landscape, so from there it always gives 2 columns.
    val columns = if (AppTheme.isLandscape()) 2 else 1

    // This grid state belongs to this layout alone, so its scroll position is separate from the
    // grid-view branch and is lost when the layout switches.
    val lazyListState = rememberLazyGridState()
    val showScrollToTopButton by remember(list) {
        derivedStateOf { list.size > 1 && lazyListState.firstVisibleItemIndex > 0 }
    }

    StickyHeaderGrid(
        lazyGridState = lazyListState,
        showScrollToTopButtonProvider = remember { { firstVisibleItemIndex: Int -> firstVisibleItemIndex > 0 } },
        scrollToTopButtonContent = { CatalogItemsScrollToTopButton(showScrollToTopButton = showScrollToTopButton, gridState = lazyListState) },
    ) {
        LandscapeViewGrid(
            columns = columns,
            gridState = lazyListState,
            catalogs = list,
            uiState = uiState,
            isAddingSongsToPlaylist = isAddingSongsToPlaylist,
            isPreparingSongsToPlay = isPreparingSongsToPlay,
            isPreparingCatalogList = isPreparingCatalogList,
            isPlaying = isPlaying,
            currentlyPlayingMediaSessionId = currentlyPlayingSessionId,
            listViewTypes = viewTypesOptions,
            selectedListViewType = selectedListViewType,
        )
    }
}

@Composable
fun PortraitView(
    uiState: CatalogItemsUiState,
    list: List<ListElement>,
) {
    val isAddingSongsToPlaylist = uiState.isAddingSongsToPlaylist.collectAsStateWithLifecycle()
    val isPreparingSongsToPlay = uiState.isPreparingSongsToPlay.collectAsStateWithLifecycle()
    val isPreparingCatalogList = uiState.isPreparingCatalogList.collectAsStateWithLifecycle()
    val selectedListViewType = uiState.selectedListViewTypeFlow.collectAsStateWithLifecycle()
    val viewTypesOptions = uiState.viewTypesOptionsFlow.collectAsStateWithLifecycle()
    val isPlaying = uiState.isPlayingFlow.collectAsStateWithLifecycle()
    val currentlyPlayingSessionId = uiState.getCurrentlyPlayingSessionId.collectAsStateWithLifecycle()

    // The controls and a divider fill the first two rows. The catalog entries follow, then the
    // bottom spacer.
    LazyColumn {
        item {
            PortraitViewControls(
                uiState = uiState,
                isAddingSongsToPlaylist = isAddingSongsToPlaylist,
                isPreparingSongsToPlay = isPreparingSongsToPlay,
                isPreparingCatalogList = isPreparingCatalogList,
                selectedListViewType = selectedListViewType,
                listViewTypes = viewTypesOptions,
                isPlaying = isPlaying,
                currentlyPlayingMediaSessionId = currentlyPlayingSessionId,
            )
        }
        item { Divider() }

        // index counts positions in the list passed in, including the leading blank item, so the
        // first real entry from CatalogItemsContent has index 1.
        list.forEachIndexed { index, element ->
            when {
                // Each header becomes a sticky header, which stays pinned while the items beneath
                // it scroll.
                element is ListElement.Header -> {
                    stickyHeader {
                        PortraitViewStickyHeader(listElement = element)
                    }
                }

                // An item is emitted only when its obj is a CatalogFolderItemView. Items wrapping
                // anything else, and any other element type, add no row.
                element is ListElement.Item<*> && element.obj is CatalogFolderItemView -> {
                    item {
                        PortraitViewCatalogItem(
                            listElement = element,
                            index = index,
                            uiState = uiState,
                        )
                    }
                }
            }
        }
        // The spacer is appended after every entry, so the last row can scroll clear of whatever
        // overlaps the bottom edge.
        bottomSpacer()
    }
}
