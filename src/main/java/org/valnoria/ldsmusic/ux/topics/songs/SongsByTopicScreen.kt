/*
 * Renders the song list for one topic. The screen composable gets a SongsByTopicViewModel from
 * Hilt and passes its uiState to the scaffold. The scaffold collects the state's flows and hands
 * their values to the app bar, the chips, the song grid and the download bottom sheet. Every user
 * action is a lambda held on the uiState, so these composables only read flows and forward
 * callbacks. Navigation, dialogs and lifecycle events are wired to the view model next to the
 * scaffold, not through it. The grid has one column in portrait and two in landscape, where the
 * chips row moves inside the grid.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.VerticalAlignBottom
import androidx.compose.material.icons.filled.VerticalAlignTop
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.HtmlString
import org.valnoria.ldsmusic.domain.MediaSessionId
import org.valnoria.ldsmusic.download.DownloadState
import org.valnoria.ldsmusic.model.data.mediaId
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.ui.bottomSpacer
import org.valnoria.ldsmusic.ui.dialog.CustomHandleDialogUiState
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.widget.DocumentListItem
import org.valnoria.ldsmusic.ui.widget.PlayAndShuffleButtons
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRow
import org.valnoria.ldsmusic.ui.widget.download.DownloadBottomSheet
import org.valnoria.ldsmusic.ux.MainAppScaffoldWithNavBar
import org.valnoria.ldsmusic.ui.compose.HandleLifecycle
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarOverflowMenu
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarTitle
import org.valnoria.mobile.ui.compose.material3.appbar.OverflowMenu
import org.valnoria.mobile.ui.compose.navigation.HandleNavigation

@Composable
fun SongsByTopicScreen(
    navController: NavController,
    model: SongsByTopicViewModel = hiltViewModel(),
) {
    // Only the scaffold reads the ui state; back is bound to popBackStack, so the back action
    // simply pops this destination off the navigation stack.
    with(model.uiState) {
        TopicSongsScaffold(uiState = this, onBack = navController::popBackStack)
    }
    // Navigation and dialog state emitted by the view model are acted on here, beside the
    // scaffold, so the scaffold itself never needs the model or the controller.
    HandleNavigation(model, navController)
    CustomHandleDialogUiState(model.uiState.dialogUiStateFlow)

    // Lifecycle events of this screen are forwarded to the view model's handleLifecycle.
    HandleLifecycle(model::handleLifecycle)
}

@Composable
fun TopicSongsScaffold(uiState: SongsByTopicUiState, onBack: () -> Unit) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and each
    // delegated val recomposes the scaffold when its flow emits.
    val title by uiState.title.collectAsStateWithLifecycle()
    val songsList by uiState.songsList.collectAsStateWithLifecycle()
    val overflowMenuItems by uiState.appBarMenuItemsFlow.collectAsStateWithLifecycle()
    // All bottom-sheet values come from downloadBottomSheetState, and its click callbacks are
    // passed below unchanged.
    val showDownloadBottomSheet by uiState.downloadBottomSheetState.showBottomSheet.collectAsStateWithLifecycle()
    val mediaTypes by uiState.downloadBottomSheetState.mediaTypes.collectAsStateWithLifecycle()
    val downloadedItems by uiState.downloadBottomSheetState.downloadedItems.collectAsStateWithLifecycle()
    val availableItemsToDownload by uiState.downloadBottomSheetState.availableItemsToDownload.collectAsStateWithLifecycle()
    val downloadQueueItems by uiState.downloadBottomSheetState.downloadQueueItems.collectAsStateWithLifecycle()
    val locale by uiState.localeFlow.collectAsStateWithLifecycle()
    val allDocumentMedia by uiState.downloadBottomSheetState.allDocumentMediaFlow.collectAsStateWithLifecycle()

    MainAppScaffoldWithNavBar(
        title = { AppBarTitle(title = title.value, autoSizeTitle = true) },
        onNavigateBack = onBack,
        actions = {
            IconButton(onClick = uiState.onSearch) {
                // The search button calls uiState.onSearch directly; the string resource serves as
                // the icon's content description.
                Icon(Icons.Default.Search, stringResource(R.string.topic_list_item_search_action))
            }
            AppBarOverflowMenu(overflowMenuItems)
        }
    ) {
        Column {
            // In landscape the chips are shown inside the grid instead
            if (!AppTheme.isLandscape()) {
                // In portrait the chips sit above the grid in the Column, so they stay in place
                // while the grid scrolls.
                ChipsRow(uiState.chipsRowUiState)
            }
            TopicSongs(
                songsList,
                uiState
            )
        }

        // The sheet is composed on every pass, and the showDownloadBottomSheet flag decides
        // whether it is shown.
        DownloadBottomSheet(
            showBottomSheet = showDownloadBottomSheet,
            availableItemsToDownload = availableItemsToDownload,
            allDocumentMedia = allDocumentMedia,
            audioTypes = mediaTypes,
            downloadQueueItems = downloadQueueItems,
            allDownloadedItems = downloadedItems,
            onRemoveMediaType = uiState.downloadBottomSheetState.onRemoveClick,
            onDownloadMediaType = uiState.downloadBottomSheetState.onDownloadClick,
            onCancelDownload = uiState.downloadBottomSheetState.onCancelClick,
            onDismiss = uiState.downloadBottomSheetState.onDismissBottomSheet,
            currentLang = locale.value
        )
    }
}

@Composable
fun TopicSongs(
    songsListByTopic: List<DocumentView>,
    uiState: SongsByTopicUiState,
    modifier: Modifier = Modifier,
) {
    // The ids in downloadedAudiosIdsFlow are matched against each song's id to choose its download
    // state. Documents listed in nonMediaItemsByTopicFlow are treated as not playable.
    val downloadBottomSheetDocuments by uiState.downloadedAudiosIdsFlow.collectAsStateWithLifecycle()
    val mediaTypes by uiState.nonMediaItemsByTopicFlow.collectAsStateWithLifecycle()
    val locale by uiState.localeFlow.collectAsStateWithLifecycle()
    val isPreparingSongsToPlay by uiState.isPreparingSongsToPlay.collectAsStateWithLifecycle()
    val isPreparingSongList by uiState.isPreparingSongList.collectAsStateWithLifecycle()
    val isPlaying by uiState.isPlayingFlow.collectAsStateWithLifecycle()
    val currentMediaItem by uiState.currentMediaItemFlow.collectAsStateWithLifecycle()
    val currentlyPlayingMediaSessionId by uiState.getCurrentlyPlayingSessionId.collectAsStateWithLifecycle()
    val isLandscape = AppTheme.isLandscape()
    // The same column count, 2 in landscape and 1 in portrait, is passed to bottomSpacer at the
    // end of the grid.
    val columns = if (isLandscape) 2 else 1

    Column(modifier = modifier) {
        // While the list is being prepared, a spinner is shown above the grid, and the grid still
        // renders whatever list it currently has.
        if (isPreparingSongList) {
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 10.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                CircularProgressIndicator()
            }
        }
        LazyVerticalGrid(
            modifier = modifier,
            columns = GridCells.Fixed(columns)
        ) {
            if (isLandscape) {
                // maxLineSpan makes the header items fill a whole row, so in the two-column
                // landscape grid the chips and the buttons are not squeezed into one cell.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    ChipsRow(uiState.chipsRowUiState)
                }
            }
            item(span = { GridItemSpan(maxLineSpan) }) {
                Box(contentAlignment = Alignment.TopStart) {
                    // The buttons are disabled while isPreparingSongsToPlay is true, so play and
                    // shuffle cannot be triggered again until preparation ends.
                    PlayAndShuffleButtons(
                        modifier = Modifier.padding(start = 16.dp, top = 10.dp, bottom = 10.dp),
                        onPlayAllSongs = uiState.onPlayAllSongs,
                        onPausePlay = uiState.onPausePlay,
                        onShuffleAllSongs = uiState.onShuffleAllSongs,
                        isEnabled = !isPreparingSongsToPlay,
                        isPlaying = isPlaying,
                        currentlyPlayingSessionId = MediaSessionId(currentlyPlayingMediaSessionId),
                        onSetCurrentlyPlayingSessionId = uiState.onSetCurrentlyPlayingSessionId,
                        mediaSessionId = uiState.mediaSessionId
                    )
                    // With TopStart alignment in the Box, this spinner is drawn over the top-start
                    // corner of the buttons.
                    if (isPreparingSongsToPlay) {
                        CircularProgressIndicator()
                    }
                }
            }
            // No key is given, so grid items are tracked by index position.
            items(songsListByTopic.size) { index ->
                val isDownloaded =
                    downloadBottomSheetDocuments.contains(songsListByTopic[index].id)
                val documentView = songsListByTopic[index]
                DocumentListItem(
                    id = documentView.mediaId(locale),
                    title = documentView.title.value,
                    subtitle = documentView.number?.let { number ->
                        HtmlString(
                            stringResource(
                                R.string.topic_song_item_subtitle,
                                documentView.sectionHeader ?: "",
                                number
                            )
                        )
                    },
                    imageModels = documentView.imageAssetId?.let { listOf(it) } ?: emptyList(),
                    downloadState = if (isDownloaded) DownloadState.DOWNLOADED else DownloadState.NOT_DOWNLOADED,
                    trailingContent = {
                        OverFlowMenu(
                            uiState = uiState,
                            song = documentView,
                            isPlayable = !mediaTypes.contains(
                                songsListByTopic[index]
                            )
                        )
                    },
                    onClick = remember(uiState, documentView) {
                        { uiState.onSongClick(documentView.id) }
                    },
                    isPlaying = isPlaying,
                    currentMediaItem = currentMediaItem
                )
            }
            bottomSpacer(columns)
        }
    }
}

@Composable
fun OverFlowMenu(
    uiState: SongsByTopicUiState,
    song: DocumentView,
    isPlayable: Boolean,
) {
    // A playable song gets five entries: play, play next, play last, add to playlist, and download
    // or remove. Any other song gets only add to playlist. Each onClick is remembered against
    // uiState and the song.
    val menuItems = if (isPlayable) {
        listOf(
            AppBarMenuItem.OverflowMenuItem(
                R.string.song_list_item_play,
                Icons.Filled.PlayArrow,
                onClick = remember(uiState, song) { { uiState.onPlayItem(song) } }),
            AppBarMenuItem.OverflowMenuItem(
                R.string.song_list_item_play_next, Icons.Filled.VerticalAlignTop, onClick = remember(uiState, song) {
                    { uiState.onPlayItemNext(song) }
                }),
            AppBarMenuItem.OverflowMenuItem(
                R.string.song_list_item_play_last, Icons.Filled.VerticalAlignBottom, onClick = remember(uiState, song) {
                    { uiState.onPlayItemLast(song) }
                }),
            AppBarMenuItem.OverflowMenuItem(
                R.string.song_list_item_add_to_playlist,
                Icons.AutoMirrored.Filled.PlaylistAdd,
                onClick = remember(uiState, song) { { uiState.onAddToPlaylist(song) } }),
            AppBarMenuItem.OverflowMenuItem(
                R.string.song_list_download_remove, Icons.Filled.Download, onClick = remember(uiState, song) {
                    { uiState.onDownloadOrRemoveItem(song) }
                })
        )
    } else {
        listOf(
            AppBarMenuItem.OverflowMenuItem(
                R.string.song_list_item_add_to_playlist,
                Icons.AutoMirrored.Filled.PlaylistAdd,
                onClick = remember(uiState, song) { { uiState.onAddToPlaylist(song) } })
        )
    }
    // The content description includes the song's title, so screen readers can tell apart each
    // row's menu button.
    OverflowMenu(
        menuItems = menuItems,
        contentDescription = stringResource(
            R.string.song_list_item_more_option_aac,
            song.title.value
        )
    )
}
