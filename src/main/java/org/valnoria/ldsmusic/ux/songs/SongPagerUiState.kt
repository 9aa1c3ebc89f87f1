/*
 * Bundles what a song pager screen reads and calls. Its state is exposed as read-only StateFlow
 * values for the UI to collect, and user actions such as page views, tab clicks, audio-type chip
 * changes, playback and full-screen toggling are reported back through lambda callbacks. Whoever
 * builds an instance supplies the flows and the behaviour behind each callback, and the UI only
 * observes and invokes them.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.annotation.StringRes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.UNKNOWN_LEGACY_CODE
import org.valnoria.ldsmusic.ui.ToolbarTitle
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.ldsmusic.ui.widget.download.DownloadBottomSheetState
import org.valnoria.ldsmusic.ux.songs.song.SongUiState
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState

/**
 * Only overflowMenuItems and audioTypesFlow have no default and must always be passed. Every other
 * flow defaults to a MutableStateFlow seeded with a fixed value that nothing here updates, and
 * every callback defaults to a no-op. A bare instance therefore shows a static screen: no dialog,
 * the lyrics tab title, SongTab.Default selected, content shown and nothing playing. The default
 * songStateFlow builds a new flow of an empty SongUiState on each call, whatever page or darkMode
 * is passed.
 */
data class SongPagerUiState(
    val dialogUiStateFlow: StateFlow<DialogUiState<*>?> = MutableStateFlow(null),
    val overflowMenuItems: StateFlow<List<AppBarMenuItem>>,
    val fullScreenModeEnabledFlow: StateFlow<Boolean> = MutableStateFlow(false),
    @param:StringRes val lyricsTabTitleFlow: StateFlow<Int> = MutableStateFlow(R.string.song_tab_lyrics),
    val pagesFlow: StateFlow<PagesData?> = MutableStateFlow(null),
    val tabSelectionFlow: StateFlow<SongTab?> = MutableStateFlow(SongTab.Default),
    val songOptionsFlow: StateFlow<List<SongTab>> = MutableStateFlow(emptyList()),
    val toolbarTitleFlow: StateFlow<ToolbarTitle?> = MutableStateFlow(ToolbarTitle()),
    val audioTypesFlow: StateFlow<List<ChipItem.Selectable>>,
    val isPreparingSongsToPlay: StateFlow<Boolean> = MutableStateFlow(false),
    val showContent: StateFlow<Boolean> = MutableStateFlow(true),
    val documentMediaSessionId: StateFlow<String?> = MutableStateFlow(null),
    val showModalBottomDrawerFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val songPagerModalBottomSheetUiState: SongPagerModalBottomSheetUiState = SongPagerModalBottomSheetUiState(),
    val localeFlow: StateFlow<LegacyLocaleCode> = MutableStateFlow(UNKNOWN_LEGACY_CODE),

    val onAudioTypeChanged: (ChipItem.Selectable) -> Unit = {},
    val onPageView: (page: Int) -> Unit = {},
    val onUpdateSelectedDocument: (page: Int) -> Unit = {},
    val onPlayAudio: () -> Unit = {},
    val onPlayPause: () -> Unit = {},
    val isPlayingFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val onSetCurrentlyPlayingSessionId: () -> Unit = {},
    val getCurrentlyPlayingSessionId: StateFlow<String?> = MutableStateFlow(""),
    val onTabClick: (SongTab) -> Unit = {},
    val onShowLyrics: () -> Unit = {},
    val onToggleFullScreen: () -> Unit = {},
    val songStateFlow: (page: Int, darkMode: Boolean) -> StateFlow<SongUiState> = { _, _ -> MutableStateFlow(SongUiState()) },
    val onHideModalBottomDrawer: () -> Unit = {},
    val downloadBottomSheetState: DownloadBottomSheetState = DownloadBottomSheetState(),
)
