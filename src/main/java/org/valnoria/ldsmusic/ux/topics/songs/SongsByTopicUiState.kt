/*
 * Gathers what a songs-by-topic screen needs into one immutable value: read-only StateFlows for
 * locale, loading flags, menu items, song and non-media lists, title, downloaded ids, dialog and
 * playback state, plus plain callbacks. Consumers collect the flows to render and call the lambdas
 * to report user actions back to whoever built the value, so the holder computes nothing itself.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.MediaSessionId
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRowUiState
import org.valnoria.ldsmusic.ui.widget.download.DownloadBottomSheetState
import androidx.media3.common.MediaItem
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState

/**
 * Every parameter except onRemoveDownloadedItem must be passed in. mediaSessionId may be null and,
 * like the chip row and bottom sheet states, is a plain value rather than a flow.
 * getCurrentlyPlayingSessionId is itself a StateFlow of String, not a function.
 */
public data class SongsByTopicUiState(
    public val localeFlow: StateFlow<LegacyLocaleCode>,
    public val isPreparingSongsToPlay: StateFlow<Boolean>,
    public val isPreparingSongList: StateFlow<Boolean>,
    public val appBarMenuItemsFlow: StateFlow<List<AppBarMenuItem>>,
    public val songsList: StateFlow<List<DocumentView>>,
    public val nonMediaItemsByTopicFlow: StateFlow<List<DocumentView>>,
    public val title: StateFlow<Title>,
    public val downloadedAudiosIdsFlow: StateFlow<List<DocumentId>>,
    public val dialogUiStateFlow: StateFlow<DialogUiState<*>?>,
    public val isPlayingFlow: StateFlow<Boolean>,
    public val currentMediaItemFlow: StateFlow<MediaItem?>,
    public val onSetCurrentlyPlayingSessionId: () -> Unit,
    public val getCurrentlyPlayingSessionId: StateFlow<String>,
    public val mediaSessionId: MediaSessionId?,
    public val onSearch: () -> Unit,
    public val onSongClick: (DocumentId) -> Unit,
    public val onPlayItem: (DocumentView) -> Unit,
    public val onPlayItemNext: (DocumentView) -> Unit,
    public val onPlayItemLast: (DocumentView) -> Unit,
    public val onAddToPlaylist: (DocumentView) -> Unit,
    public val onDownloadOrRemoveItem: (DocumentView) -> Unit,
    // No-op unless a handler is supplied
    public val onRemoveDownloadedItem: (DocumentId) -> Unit = {},
    public val onShuffleAllSongs: () -> Unit,
    public val onPlayAllSongs: () -> Unit,
    public val onPausePlay: () -> Unit,
    public val chipsRowUiState: ChipsRowUiState,
    public val downloadBottomSheetState: DownloadBottomSheetState,
)
