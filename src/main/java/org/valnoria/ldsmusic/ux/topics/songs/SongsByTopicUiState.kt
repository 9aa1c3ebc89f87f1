package org.valnoria.ldsmusic.ux.topics.songs

import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.MediaSessionId
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRowUiState
import org.valnoria.ldsmusic.ui.widget.download.DownloadBottomSheetState

/**
 * Screen state bundling observable flows with event callbacks. Because this is a data class,
 * equals and hashCode compare the StateFlow and lambda fields by reference, so two instances are
 * equal only when they share the same flow and callback objects. mediaSessionId is a plain value
 * fixed for this instance, while the currently playing session id is observed as a flow.
 */
public data class SongsByTopicUiState(
    public val localeFlow: StateFlow<android.os.LocaleList>,
    public val isPreparingSongsToPlay: StateFlow<Boolean>,
    public val isPreparingSongList: StateFlow<Boolean>,
    public val appBarMenuItemsFlow: StateFlow<kotlin.collections.List<AppBarMenuItem>>,
    public val songsList: StateFlow<kotlin.collections.List<Song>>,
    public val nonMediaItemsByTopicFlow: StateFlow<kotlin.collections.List<NonMediaItem>>,
    public val title: StateFlow<kotlin.String?>,
    public val downloadedAudiosIdsFlow: StateFlow<kotlin.collections.Set<LibraryId>>,
    public val dialogUiStateFlow: StateFlow<org.valnoria.ldsmusic.ux.topics.songs.dialog.AddToPlaylistUiState>,
    public val isPlayingFlow: StateFlow<Boolean>,
    public val currentMediaItemFlow: StateFlow<org.valnoria.ldsmusic.media.QuodMediaItem?>,
    public val onSetCurrentlyPlayingSessionId: () -> Unit,
    public val getCurrentlyPlayingSessionId: StateFlow<MediaSessionId?>,
    public val mediaSessionId: MediaSessionId?,
    public val onSearch: () -> Unit,
    public val onSongClick: (Song) -> Unit,
    public val onPlayItem: (Song) -> Unit,
    public val onPlayItemNext: (Song) -> Unit,
    public val onPlayItemLast: (Song) -> Unit,
    public val onAddToPlaylist: (Song) -> Unit,
    public val onDownloadOrRemoveItem: (Song) -> Unit,
    // No-op unless a handler is supplied
    public val onRemoveDownloadedItem: (DocumentId) -> Unit = {},
    public val onShuffleAllSongs: () -> Unit,
    public val onPlayAllSongs: () -> Unit,
    public val onPausePlay: () -> Unit,
    public val chipsRowUiState: ChipsRowUiState,
    public val downloadBottomSheetState: DownloadBottomSheetState,
)
