package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.model.db.app.downloadedaudio.DownloadedAudio
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRowUiState
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState

/**
 * What the playlist detail screen shows and the actions it sends to [PlaylistSongsViewModel].
 */
data class PlaylistSongsUiState(
    val dialogUiStateFlow: StateFlow<DialogUiState<*>?>,
    val itemsFlow: StateFlow<List<PlaylistItem>>,
    val itemsSnapshotFlow: StateFlow<SnapshotStateList<PlaylistItem>?>,
    val itemsNotInCatalogFlow: StateFlow<List<PlaylistItem>>,
    val overflowMenuItemsFlow: StateFlow<List<AppBarMenuItem>>,
    val playlistFlow: StateFlow<Playlist?>,
    val downloadedAudiosFlow: StateFlow<List<DownloadedAudio>>,
    val searchQueryFlow: StateFlow<String>,
    val isEditModeEnabledFlow: StateFlow<Boolean>,
    val isPlaylistPreviewModeFlow: StateFlow<Boolean>,
    val playlistsAlreadyExistsFlow: StateFlow<Boolean>,
    val isSharedWithMeFlow: StateFlow<Boolean>,
    val isSharedWithOthersFlow: StateFlow<Boolean>,
    val selectedPlaylistItemsIdsFlow: StateFlow<List<String>>,
    val isPreparingSongsToPlay: StateFlow<Boolean>,
    val isPreparingSongList: StateFlow<Boolean>,
    val temporaryExcludedPlaylistItemsFlow: StateFlow<List<PlaylistItem>>,
    val isPlayingFlow: StateFlow<Boolean>,
    val getCurrentlyPlayingSessionId: StateFlow<String>,
    val currentMediaItemFlow: StateFlow<MediaItem?>,
    val chipsRowUiState: ChipsRowUiState,
    val onRemovePlaylistItemTemporary: (PlaylistItem) -> Unit,
    val onRemovePlaylistItemWithoutConfirmation: (PlaylistItem) -> Unit,
    val onCancelPlaylistItemRemoval: (PlaylistItem) -> Unit,
    val onAddToPlaylistClicked: (PlaylistItem) -> Unit,
    val onItemClicked: (PlaylistItem) -> Unit,
    val onItemsOrderChanged: (Int, Int) -> Unit,
    val onPlaylistItemsReordered: (List<PlaylistItem>?) -> Unit,
    val removeFromPlaylist: (PlaylistItem) -> Unit,
    val onPlayAllSongs: () -> Unit,
    val onShuffleAllSongs: () -> Unit,
    val onPausePlay: () -> Unit,
    val onAddNewSong: () -> Unit,
    val onPlaySong: (PlaylistItem) -> Unit,
    val onPlayNext: (PlaylistItem) -> Unit,
    val onPlayLast: (PlaylistItem) -> Unit,
    val onDownloadSongClicked: (PlaylistItem) -> Unit,
    val onDeleteDownloadClicked: (PlaylistItem) -> Unit,
    val onSearchQueryChange: (String) -> Unit,
    val onToggleEditMode: () -> Unit,
    val onEditModeBack: () -> Unit,
    val onRemoveSelectedPlaylistItems: () -> Unit,
    val onAddSharedPlaylist: () -> Unit,
    val onTogglePlaylistItem: (PlaylistItem) -> Unit,
    val onToggleAllPlaylistItems: () -> Unit,
    val onSetCurrentlyPlayingSessionId: () -> Unit,
    val onShowUnavailableDialog: () -> Unit,
)
