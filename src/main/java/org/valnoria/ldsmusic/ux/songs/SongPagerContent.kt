/*
 * Shows a swipeable set of song pages, with a download bottom sheet alongside. SongPagerContent
 * waits for page data from SongPagerUiState, opens the pager at the start page, and sends each
 * page change back through onPageView and onUpdateSelectedDocument. Above each song, the header is
 * either PlaySongRow or FullScreenAppBar, depending on the full-screen flag. PlaySongRow shows a
 * pause icon only when this document's media session is the one playing. FullScreenAppBar splits
 * the menu items into inline icon buttons and an overflow menu.
 */
package org.valnoria.ldsmusic.ux.songs

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.widget.ElevatedIconButton
import org.valnoria.ldsmusic.ui.widget.chip.ChipDropDown
import org.valnoria.ldsmusic.ui.widget.download.DownloadBottomSheet
import org.valnoria.ldsmusic.ux.songs.song.PreventSleep
import org.valnoria.ldsmusic.ux.songs.song.SongContent
import androidx.compose.material3.Icon
import org.valnoria.ldsmusic.model.prefs.isDarkMode
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarOverflowMenu

@Composable
fun SongPagerContent(
    uiState: SongPagerUiState,
    modifier: Modifier = Modifier,
) {
    val pagesData by uiState.pagesFlow.collectAsStateWithLifecycle()
    // Nothing is drawn until pagesFlow emits a non-null value. The early return also skips the
    // download sheet, the page-change effect and PreventSleep.
    val pagesDataValue = pagesData ?: return
    // An empty page set renders nothing at all.
    if (pagesDataValue.pageCount == 0) return

    val musicBackground by uiState.songPagerModalBottomSheetUiState.musicBackgroundFlow.collectAsStateWithLifecycle()
    val fullScreenModeEnabled by uiState.fullScreenModeEnabledFlow.collectAsStateWithLifecycle()
    // rememberPagerState applies initialPage only when the state is first created. A later change
    // to pageStart does not move a pager that already exists.
    val pagerState = rememberPagerState(
        initialPage = pagesDataValue.pageStart,
        pageCount = { pagesDataValue.pageCount },
    )

    // The sheet is composed whatever page is shown, and showBottomSheet decides whether it
    // appears. currentLang unwraps the locale flow's value and then that value's own value.
    DownloadBottomSheet(
        showBottomSheet = uiState.downloadBottomSheetState.showBottomSheet.collectAsStateWithLifecycle().value,
        availableItemsToDownload = uiState.downloadBottomSheetState.availableItemsToDownload.collectAsStateWithLifecycle().value,
        allDocumentMedia = uiState.downloadBottomSheetState.allDocumentMediaFlow.collectAsStateWithLifecycle().value,
        audioTypes = uiState.downloadBottomSheetState.mediaTypes.collectAsStateWithLifecycle().value,
        downloadQueueItems = uiState.downloadBottomSheetState.downloadQueueItems.collectAsStateWithLifecycle().value,
        allDownloadedItems = uiState.downloadBottomSheetState.downloadedItems.collectAsStateWithLifecycle().value,
        currentLang = uiState.localeFlow.collectAsStateWithLifecycle().value.value,
        onDownloadMediaType = uiState.downloadBottomSheetState.onDownloadClick,
        onRemoveMediaType = uiState.downloadBottomSheetState.onRemoveClick,
        onCancelDownload = uiState.downloadBottomSheetState.onCancelClick,
        onDismiss = uiState.downloadBottomSheetState.onDismissBottomSheet,
    )

    // Report every page change as a page view and as the newly selected document
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page once at start and then only when it changes. So the
        // opening page is reported too, and re-reading the same page reports nothing.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            uiState.onPageView(page)
            // Each change runs onPageView first and then onUpdateSelectedDocument, in that order.
            uiState.onUpdateSelectedDocument(page)
        }
    }

    // Once for the pager: a page's own effect would end when a neighbouring page leaves
    PreventSleep()

    Column(
        modifier = modifier
            .fillMaxSize(),
    ) {
        // beyondViewportPageCount = 1 keeps one page composed on each side of the visible one.
        // Each of those pages collects its own song state before it is swiped into view.
        HorizontalPager(
            state = pagerState,
            verticalAlignment = Alignment.Top,
            beyondViewportPageCount = 1,
        ) { page ->
            val songState = uiState.songStateFlow(page, musicBackground.isDarkMode()).collectAsStateWithLifecycle().value
            // The song state flow is built per page, from the page index and whether the music
            // background is dark. songOptions comes from a single flow that every page shares.
            val songOptions = uiState.songOptionsFlow.collectAsStateWithLifecycle().value
            SongContent(
                uiState = songState,
                songOptions = songOptions,
                onShowLyrics = { uiState.onShowLyrics() },
                modifier = Modifier,
            ) {
                // In normal mode the header is the play row with a divider. In full-screen mode it
                // is replaced by an app bar whose close button leaves full screen.
                if (!fullScreenModeEnabled) {
                    Surface {
                        PlaySongRow(uiState = uiState)
                        HorizontalDivider()
                    }
                } else {
                    FullScreenAppBar(uiState = uiState)
                }
            }
        }
    }
}

@Composable
fun PlaySongRow(
    uiState: SongPagerUiState,
) {
    val audioTypesDropDown = uiState.audioTypesFlow.collectAsStateWithLifecycle().value
    val isPreparingSongsToPlay = uiState.isPreparingSongsToPlay.collectAsStateWithLifecycle().value
    val currentlyPlayingSessionId = uiState.getCurrentlyPlayingSessionId.collectAsStateWithLifecycle().value
    val isPlaying = uiState.isPlayingFlow.collectAsStateWithLifecycle().value

    val documentMediaSessionId = uiState.documentMediaSessionId.collectAsStateWithLifecycle().value
    // This decides whether a tap toggles the current playback or starts this document. For
    // example, if session B is playing while this page's id is A, it is false.
    val isCurrentMedia = currentlyPlayingSessionId == documentMediaSessionId

    // With no audio types, the whole row, play button included, is left out.
    if (audioTypesDropDown.isNotEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                when {
                    // While songs are being prepared, a spinner takes the button's place, so no
                    // play taps can happen until preparation ends.
                    isPreparingSongsToPlay -> {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                    else -> {
                        // Pause shows only when this document's session is current and playing. If
                        // another session is playing, this page still shows Play.
                        val isPlayingCurrentSong = isCurrentMedia && isPlaying
                        ElevatedIconButton(
                            imageVector = if (isPlayingCurrentSong) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                            contentDescription = if (isPlayingCurrentSong) stringResource(R.string.song_list_pause) else stringResource(R.string.song_list_play_all),
                            onClick = {
                                when {
                                    // For the current session, a tap only toggles play and pause.
                                    // Otherwise the session id is set before onPlayAudio, so that
                                    // the id comparison above makes this document current on the
                                    // next collection.
                                    isCurrentMedia -> uiState.onPlayPause()
                                    else -> {
                                        uiState.onSetCurrentlyPlayingSessionId()
                                        uiState.onPlayAudio()
                                    }
                                }
                            },
                        )
                    }
                }
            }

            // Only Selectable chips reach onAudioTypeChanged; any other chip kind is ignored on
            // selection.
            ChipDropDown(
                chipItems = audioTypesDropDown,
                onSelected = { (it as? ChipItem.Selectable)?.let(uiState.onAudioTypeChanged) },
            )
        }
    }
}

@Composable
fun FullScreenAppBar(
    uiState: SongPagerUiState,
) {
    // A single list feeds both the inline icons and the overflow menu.
    val overflowMenuItems = uiState.overflowMenuItems.collectAsStateWithLifecycle().value
    Surface(
        color = AppTheme.colorScheme.surfaceVariant,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // onToggleFullScreen flips the mode back, so SongContent's header shows PlaySongRow
            // again.
            IconButton(
                onClick = { uiState.onToggleFullScreen() },
            ) {
                SongPagerCloseIcon()
            }
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each Icon item becomes an inline button, in list order. Its text() is used as
                // the content description.
                overflowMenuItems.filterIsInstance<AppBarMenuItem.Icon>().forEach { iconAppBarMenuItem ->
                    IconButton(onClick = iconAppBarMenuItem.action) {
                        Icon(iconAppBarMenuItem.imageVector, contentDescription = iconAppBarMenuItem.text())
                    }
                }

                // Overflow entries and dividers go into the menu. Items that are neither these nor
                // Icon appear nowhere.
                AppBarOverflowMenu(
                    menuItems = overflowMenuItems.filter { it is AppBarMenuItem.OverflowMenuItem || it is AppBarMenuItem.OverflowDivider },
                )
            }
        }
    }
}

@Preview
@Composable
@SuppressLint("PreviewAnnotationInFunctionWithParameters")
private fun PlaySongRowPreview(
    @PreviewParameter(SongPagerPreviewParams::class) uiState: SongPagerUiState,
) {
    // The preview gets its SongPagerUiState from SongPagerPreviewParams and wraps the row in
    // AppTheme so theme colours resolve.
    AppTheme {
        PlaySongRow(
            uiState = uiState,
        )
    }
}

@Preview
@Composable
@SuppressLint("PreviewAnnotationInFunctionWithParameters")
private fun FullScreenAppBarPreview(
    @PreviewParameter(SongPagerPreviewParams::class) uiState: SongPagerUiState,
) {
    // The bar uses AppTheme.colorScheme.surfaceVariant, so the preview needs AppTheme around it.
    AppTheme {
        FullScreenAppBar(
            uiState = uiState,
        )
    }
}
