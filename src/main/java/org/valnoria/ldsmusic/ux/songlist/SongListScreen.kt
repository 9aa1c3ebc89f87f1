/*
 * Builds the song list screen: SongListScreen hands the view model's SongListUiState to
 * SongListScaffold and passes the model to the navigation, dialog and lifecycle handlers. The
 * scaffold owns the LazyListState, so the floating action button and the portrait list read the
 * same scroll position, and it applies any playlist id left in the back stack entry's saved state.
 * SongListContent adds the search field, download bottom sheet and loading spinner, then shows a
 * two-column grid in landscape or a single list in portrait. Both layouts turn header elements
 * into SongListHeader and item elements into SongListItem, which gets its download state from the
 * download queue. Every composable collects the flows it needs from the same SongListUiState, with
 * lifecycle awareness.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.download.DownloadState
import androidx.media3.common.MediaItem
import org.valnoria.ldsmusic.domain.HtmlString
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.mobile.data.ImageAssetId
import org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItem
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ui.dialog.CustomHandleDialogUiState
import org.valnoria.ldsmusic.ui.stickyheader.StickyHeaderGrid
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.widget.PlayAndShuffleButtons
import org.valnoria.ldsmusic.ui.widget.SortByButton
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRow
import org.valnoria.ldsmusic.ui.widget.download.DownloadBottomSheet
import org.valnoria.ldsmusic.ux.MainAppScaffoldWithNavBar
import org.valnoria.ldsmusic.domain.MediaSessionId
import org.valnoria.ldsmusic.ui.compose.HandleLifecycle
import org.valnoria.ldsmusic.ui.widget.DocumentListItem
import org.valnoria.ldsmusic.ui.widget.SectionHeader
import org.valnoria.ldsmusic.model.data.mediaId
import org.valnoria.mobile.ui.compose.material3.text.FilterTextField
import org.valnoria.mobile.ui.compose.navigation.HandleNavigation

/**
 * Header label that SongListHeader replaces with the localized keyword-results heading, so a
 * header element can carry it in place of display text.
 */
const val SEARCH_RESULTS_KEYWORD = "keyword"
/**
 * Header label that SongListHeader replaces with the localized exact-phrase heading.
 */
const val SEARCH_RESULTS_EXACT_PHRASE = "exact-phrase"

/**
 * The view model comes from Hilt unless a caller passes one in. The same uiState instance feeds
 * both the scaffold and the dialog handler.
 */
@Composable
fun SongListScreen(
    navController: NavController,
    model: SongListViewModel = hiltViewModel(),
) {
    val uiState = model.uiState

    SongListScaffold(state = uiState, controller = navController)

    HandleNavigation(model, navController)

    // Only the dialog flow of the state is passed here; showing and dismissing dialogs is left
    // entirely to that flow.
    CustomHandleDialogUiState(model.uiState.dialogUiStateFlow)

    HandleLifecycle(model::handleLifecycle)
}

@Composable
fun SongListScaffold(
    state: SongListUiState,
    controller: NavController,
) {
    val selectedIds by state.selectedDocumentsIdsFlow.collectAsStateWithLifecycle()

    // The list state is created here rather than in SongListContent so that the FAB can observe
    // the scroll position of the list the content draws.
    val listState = rememberLazyListState()
    // derivedStateOf limits recomposition to when the index changes. Index 0 is the play and shuffle
    // bar, so the FAB collapses once that row has scrolled off the top.
    val firstVisibleItemIndex = remember {
        derivedStateOf { listState.firstVisibleItemIndex }
    }
    // Kept as a State instead of unwrapped with by, because SongListFab takes the State object
    // itself.
    val isLoadingSongs = state.isLoadingSongFlow.collectAsStateWithLifecycle()
    val isAddingToPlaylist by state.isAddingSongsToPlaylistFlow.collectAsStateWithLifecycle()

    // This is null when there is no back stack entry. Otherwise it mirrors whatever is stored
    // under "returnResultPlaylistId", starting at null.
    val playlistResult: State<String?>? = controller.currentBackStackEntry
        ?.savedStateHandle
        ?.getStateFlow<String?>("returnResultPlaylistId", null)
        ?.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Runs once for each new value while the entry exists; a null value adds nothing.
    playlistResult?.let { result ->
        val resultValue = result.value
        // Keyed on the value, so a new id restarts the effect. For example, if "abc" is stored,
        // the effect calls onAddPublicationToPlaylist(PlaylistId("abc")) and then writes null.
        // That null restarts the effect, which adds nothing and only writes null again.
        LaunchedEffect(resultValue) {
            resultValue?.let { state.onAddPublicationToPlaylist(PlaylistId(it)) }
            // Remove the result from the SavedStateHandle so it isn't sent twice accidentally
            controller.currentBackStackEntry?.savedStateHandle?.set("returnResultPlaylistId", null)
        }
    }

    // The navigation bar is hidden while songs are being added to a playlist, leaving the FAB as
    // the way to finish.
    MainAppScaffoldWithNavBar(
        topBar = {
            SongListTopAppBar(uiState = state, onBack = { controller.popBackStack() })
        },
        hideNavigationBar = isAddingToPlaylist,
        floatingActionButton = {
            // In "adding songs" mode the FAB confirms the selection.
            if (isAddingToPlaylist) SongListFab(state, firstVisibleItemIndex, isLoadingSongs)()
        },
    ) {
        SongListContent(
            state = state,
            listState = listState,
        )
    }
}

/**
 * Reads the flows shared by the bottom sheet and the search field, then hands the list itself to
 * the view for the current orientation.
 */
@Composable
fun SongListContent(
    state: SongListUiState,
    listState: LazyListState,
    modifier: Modifier = Modifier,
) {
    val locale by state.localeFlow.collectAsStateWithLifecycle()
    val showBottomSheet by state.downloadBottomSheetState.showBottomSheet.collectAsStateWithLifecycle()
    val mediaTypes by state.downloadBottomSheetState.mediaTypes.collectAsStateWithLifecycle()
    val downloadedItems by state.downloadBottomSheetState.downloadedItems.collectAsStateWithLifecycle()
    val availableItemsToDownload by state.downloadBottomSheetState.availableItemsToDownload.collectAsStateWithLifecycle()
    val allDocumentMedia by state.downloadBottomSheetState.allDocumentMediaFlow.collectAsStateWithLifecycle()
    val downloadQueueItems by state.downloadBottomSheetState.downloadQueueItems.collectAsStateWithLifecycle()
    val searchQuery by state.searchQueryFlow.collectAsStateWithLifecycle()
    val keyboardController = LocalSoftwareKeyboardController.current
    val isLoadingSongs by state.isLoadingSongFlow.collectAsStateWithLifecycle()
    // onClear is a plain callback while scrollToItem suspends, so the scroll is launched in this
    // composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    // The grid state is created here, next to listState, so that clearing the search can scroll
    // whichever layout is showing back to its first item.
    val gridState = rememberLazyGridState()
    val landscape = AppTheme.isLandscape()

    // Only the portrait list is watched, so scrolling the landscape grid leaves the keyboard open.
    LaunchedEffect(listState) {
        // Hide the keyboard as soon as the list is scrolled
        snapshotFlow { listState.isScrollInProgress }.collect { scrolling ->
            if (scrolling) keyboardController?.hide()
        }
    }

    // Arguments are positional and must match the bottom sheet's parameter order: visibility, the
    // item and media lists, the locale's value, then the download, remove, cancel and dismiss
    // callbacks.
    DownloadBottomSheet(
        showBottomSheet,
        availableItemsToDownload,
        allDocumentMedia,
        mediaTypes,
        downloadQueueItems,
        downloadedItems,
        locale.value,
        state.downloadBottomSheetState.onDownloadClick,
        state.downloadBottomSheetState.onRemoveClick,
        state.downloadBottomSheetState.onCancelClick,
        state.downloadBottomSheetState.onDismissBottomSheet,
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every keystroke goes to onQueryChange. Clearing sends an empty query and then resets the
        // scroll.
        FilterTextField(
            value = searchQuery,
            onValueChange = { state.onQueryChange(it) },
            placeholder = { Text(stringResource(android.R.string.search_go)) },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            onClear = {
                state.onQueryChange("")
                coroutineScope.launch {
                    if (landscape) gridState.scrollToItem(0) else listState.scrollToItem(0)
                }
            },
        )

        // The spinner sits above the list rather than replacing it, so songs already loaded stay
        // visible while more load.
        if (isLoadingSongs) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(start = 16.dp, top = 10.dp, bottom = 10.dp),
            ) {
                CircularProgressIndicator()
            }
        }

        // Both views read the same documentsListFlow; only the layout and the stored scroll state
        // differ.
        if (landscape) {
            LandscapeView(state, gridState)
        } else {
            PortraitView(state, listState)
        }
    }
}

/**
 * The whole bar disappears while songs are being added to a playlist. Otherwise it holds the play
 * controls on the left and, on the right, either a search result count or the sort button.
 */
@Composable
fun PlayShuffleBar(state: SongListUiState) {
    val documents by state.documentsListFlow.collectAsStateWithLifecycle()
    val sortOptions by state.sortOptionsFlow.collectAsStateWithLifecycle()
    val sortBy by state.sortByFlow.collectAsStateWithLifecycle()
    val showPlaySection by state.showPlaySectionFlow.collectAsStateWithLifecycle()
    val isPreparingSongsToPlay by state.isPreparingSongsToPlayFlow.collectAsStateWithLifecycle()
    val searchQuery by state.searchQueryFlow.collectAsStateWithLifecycle()
    val addingSongsToPlaylist by state.isAddingSongsToPlaylistFlow.collectAsStateWithLifecycle()
    val isPlaying by state.isPlayingFlow.collectAsStateWithLifecycle()
    val currentlyPlayingSessionId by state.getCurrentlyPlayingSessionId.collectAsStateWithLifecycle()

    if (!addingSongsToPlaylist) {
        Row(
            horizontalArrangement = if (showPlaySection) Arrangement.SpaceBetween else Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .defaultMinSize(minHeight = 70.dp)
                .padding(start = 16.dp)
                .fillMaxWidth(),
        ) {
            // Weight 1f gives the play area all the width left after the result count or sort
            // button takes its natural size.
            Box(modifier = Modifier.weight(1f)) {
                if (showPlaySection) {
                    // Arguments are positional. The session id from the flow is wrapped in
                    // MediaSessionId, and state.mediaSessionId is passed alongside it so the
                    // buttons can compare the two.
                    PlayAndShuffleButtons(
                        Modifier,
                        state.onPlayAllSongs,
                        state.onPausePlay,
                        state.onShuffleAllSongs,
                        !isPreparingSongsToPlay,
                        isPlaying,
                        MediaSessionId(currentlyPlayingSessionId),
                        state.onSetCurrentlyPlayingSessionId,
                        state.mediaSessionId,
                    )
                }

                // A Box stacks its children, so while songs are being prepared the spinner is
                // drawn over the play buttons instead of below them.
                if (isPreparingSongsToPlay) {
                    Row {
                        CircularProgressIndicator()
                    }
                }
            }

            if (searchQuery.isNotEmpty()) {
                // Only item elements are counted, never headers. For example, [Header "keyword",
                // Item, Item, Header "exact-phrase", Item] gives 3.
                val resultCount = documents.filterIsInstance<ListElement.Item<*>>().size
                Text(
                    text = pluralStringResource(R.plurals.song_list_search_results, resultCount, resultCount),
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            } else {
                SortByButton(sortOptions, { state.onSortOptionsChanged(it) }, sortBy)
            }
        }
    }
}

@Composable
fun LandscapeView(
    state: SongListUiState,
    gridState: LazyGridState,
) {
    val documents by state.documentsListFlow.collectAsStateWithLifecycle()
    // Two empty leading cells keep the first grid row free for the play and shuffle bar
    val data = listOf(
        ListElement.Item("", ""),
        ListElement.Item("", ""),
    ) + documents
    // data is a new list on each composition, but remember compares keys by equality, so the
    // derived state is rebuilt only when the documents change. Grid indexes equal data indexes, so
    // taking firstVisibleItemIndex + 1 elements and picking the last header finds the section in
    // view. For example, with [pad, pad, H"A", s1, s2, H"B"] and index 4, this takes five elements
    // and returns "A".
    val currentHeader = remember(data) {
        derivedStateOf {
            data.take(gridState.firstVisibleItemIndex + 1)
                .filterIsInstance<ListElement.Header>()
                .lastOrNull()
        }
    }

    SongListGrid(state, gridState, data, currentHeader.value)
}

/**
 * StickyHeaderGrid pins currentHeader above the grid, while the grid itself draws every header
 * inline as well.
 */
@Composable
fun SongListGrid(
    state: SongListUiState,
    gridState: LazyGridState,
    data: List<ListElement>,
    currentHeader: ListElement.Header?,
) {
    val nonMediaItems by state.nonMediaItemsFlow.collectAsStateWithLifecycle()
    val addingSongsToPlaylist by state.isAddingSongsToPlaylistFlow.collectAsStateWithLifecycle()
    val selectedIds by state.selectedDocumentsIdsFlow.collectAsStateWithLifecycle()
    val locale by state.localeFlow.collectAsStateWithLifecycle()

    val isPlaying by state.isPlayingFlow.collectAsStateWithLifecycle()
    val currentlyPlayingItem by state.currentMediaItemFlow.collectAsStateWithLifecycle()
    val imageAssetId by state.publicationImageAssetIdFlow.collectAsStateWithLifecycle()
    val downloadQueueItems by state.downloadBottomSheetState.downloadQueueItems.collectAsStateWithLifecycle()

    StickyHeaderGrid(
        lazyGridState = gridState,
        stickyHeader = {
            currentHeader?.let { SongListHeader(it) }
        }
    ) {
        // Headers span the whole row via maxLineSpan, and every other element takes one of the two
        // columns.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            state = gridState,
        ) {
            itemsIndexed(
                items = data,
                span = { _, element ->
                    GridItemSpan(if (element is ListElement.Header) maxLineSpan else 1)
                },
            ) { index, element ->
                when (element) {
                    is ListElement.Header -> SongListHeader(element)

                    is ListElement.Item<*> -> when (index) {
                        // The two padding elements occupy indexes 0 and 1, so the bar takes the
                        // first column and the second cell stays empty. Real songs start at index
                        // 2.
                        0 -> PlayShuffleBar(state)
                        1 -> Unit
                        else -> {
                            // Precondition: every item from documentsListFlow must hold a
                            // DocumentView, since it is cast here without a check.
                            val document = element.obj as DocumentView
                            SongListItem(
                                state = state,
                                document = document,
                                locale = locale,
                                addingSongsToPlaylist = addingSongsToPlaylist,
                                isPlaying = isPlaying,
                                currentlyPlayingItem = currentlyPlayingItem,
                                imageAssetId = imageAssetId,
                                downloadState = getDownloadState(document, downloadQueueItems),
                                isNonMediaItem = nonMediaItems.contains(document),
                                selected = selectedIds.contains(document.id),
                                isPortrait = false,
                                onClick = { state.onItemClick(document) },
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }
}

/**
 * Unlike the grid, this view shows the filter chips above the list. It also has no sticky header;
 * headers scroll with the songs.
 */
@Composable
fun PortraitView(
    state: SongListUiState,
    listState: LazyListState,
) {
    val documents by state.documentsListFlow.collectAsStateWithLifecycle()
    val nonMediaItems by state.nonMediaItemsFlow.collectAsStateWithLifecycle()
    val addingSongsToPlaylist by state.isAddingSongsToPlaylistFlow.collectAsStateWithLifecycle()
    val selectedIds by state.selectedDocumentsIdsFlow.collectAsStateWithLifecycle()
    val locale by state.localeFlow.collectAsStateWithLifecycle()

    val isPlaying by state.isPlayingFlow.collectAsStateWithLifecycle()
    val currentlyPlayingItem by state.currentMediaItemFlow.collectAsStateWithLifecycle()
    val imageAssetId by state.publicationImageAssetIdFlow.collectAsStateWithLifecycle()
    val downloadQueueItems by state.downloadBottomSheetState.downloadQueueItems.collectAsStateWithLifecycle()

    ChipsRow(uiState = state.chipsRowUiState)

    LazyColumn(
        state = listState,
    ) {
        // The bar is item 0 of the LazyColumn, which makes the scaffold's firstVisibleItemIndex of
        // 0 mean the bar is on screen. Documents start at index 1.
        item {
            PlayShuffleBar(state)
        }

        // No keys are given, so rows are tracked by position when the documents list changes.
        items(documents) { element ->
            when (element) {
                is ListElement.Header -> SongListHeader(element)

                is ListElement.Item<*> -> {
                    val document = element.obj as DocumentView
                    SongListItem(
                        state = state,
                        document = document,
                        locale = locale,
                        addingSongsToPlaylist = addingSongsToPlaylist,
                        isPlaying = isPlaying,
                        currentlyPlayingItem = currentlyPlayingItem,
                        imageAssetId = imageAssetId,
                        downloadState = getDownloadState(document, downloadQueueItems),
                        isNonMediaItem = nonMediaItems.contains(document),
                        selected = selectedIds.contains(document.id),
                        isPortrait = true,
                        onClick = { state.onItemClick(document) },
                    )
                }

                else -> Unit
            }
        }
    }
}

/**
 * Called once per song row and scans the whole queue up to twice.
 */
private fun getDownloadState(
    document: DocumentView,
    downloadQueueItems: List<DownloadQueueItem>,
): DownloadState {
    // A matching queue entry takes priority over isDownloaded, so a downloaded song that is queued
    // again shows as queued or downloading.
    return when {
        // If a document has both a waiting and a processing entry, this first match wins and the
        // result is IN_QUEUE.
        downloadQueueItems.any { it.documentId == document.id && !it.processingDownloadedItem } -> DownloadState.IN_QUEUE
        downloadQueueItems.any { it.documentId == document.id && it.processingDownloadedItem } -> DownloadState.DOWNLOADING
        document.isDownloaded -> DownloadState.DOWNLOADED
        else -> DownloadState.NOT_DOWNLOADED
    }
}


/**
 * A section header; the search marker labels are shown as their localized text.
 */
@Composable
fun SongListHeader(header: ListElement.Header) {
    // Songs without a section give an empty header, which shows nothing.
    if (header.label.isEmpty()) return
    // Any label other than the two search markers is shown unchanged.
    SectionHeader(
        label = when (header.label) {
            SEARCH_RESULTS_EXACT_PHRASE -> stringResource(R.string.search_exact_phrase)
            SEARCH_RESULTS_KEYWORD -> stringResource(R.string.search_keyword_results)
            else -> header.label
        },
    )
}

/**
 * One song row: number, title (subtitle), cover, download state and its menu. While songs are
 * being added to a playlist, a click toggles the row's checkbox instead of opening the song.
 */
@Composable
fun SongListItem(
    state: SongListUiState,
    document: DocumentView,
    locale: LegacyLocaleCode,
    addingSongsToPlaylist: Boolean,
    isPlaying: Boolean,
    currentlyPlayingItem: MediaItem?,
    imageAssetId: ImageAssetId?,
    downloadState: DownloadState,
    isNonMediaItem: Boolean,
    selected: Boolean,
    isPortrait: Boolean,
    onClick: () -> Unit,
) {
    // A song without a number starts with a space, e.g. " Title".
    val number = document.number?.let { stringResource(R.string.song_list_number, it) }.orEmpty()
    // An empty subtitle is treated like a missing one, so the row shows the bare title without the
    // parenthesized form.
    val title = document.subtitle?.takeIf { it.isNotEmpty() }
        ?.let { stringResource(R.string.title_parentheses_subtitle, document.title.value, it) }
        ?: document.title.value
    // One lambda serves both the checkbox and, in adding mode, the row click, so both paths toggle
    // the same selection.
    val onToggle = { state.onToggleDocumentItem(document) }
    // The same selected flag drives both the checkbox state and the row highlight. The snippet,
    // when present, is wrapped as HtmlString for the subtitle.
    DocumentListItem(
        id = document.mediaId(locale),
        title = "$number $title",
        subtitle = document.snippet?.let { HtmlString(it) },
        // The song's own image wins over the publication's.
        imageModels = listOfNotNull(document.imageAssetId ?: imageAssetId),
        downloadState = downloadState,
        isEditModeEnabled = addingSongsToPlaylist,
        isItemChecked = selected,
        onCheckItem = onToggle,
        // A song with no media offers only "Add to playlist".
        trailingContent = if (addingSongsToPlaylist) null else {
            { SongListItemOverFlowMenu(state, document, !isNonMediaItem) }
        },
        onClick = if (addingSongsToPlaylist) onToggle else onClick,
        isPlaying = isPlaying,
        currentMediaItem = currentlyPlayingItem,
        isSelected = selected,
    )
}
