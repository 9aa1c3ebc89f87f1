package org.valnoria.ldsmusic.ux.songlist

import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.domain.AssetId
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.MediaSessionId
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.domain.UNKNOWN_LEGACY_CODE
import org.valnoria.ldsmusic.domain.UNKNOWN_TITLE
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRowUiState
import org.valnoria.ldsmusic.ui.widget.download.DownloadBottomSheetState

/**
 * Screen state for a song list: values arrive as read-only StateFlows, and user actions go back
 * out through the callbacks, so the UI never writes state directly. Every parameter has a default.
 * Each default flow is a MutableStateFlow that nothing here keeps a mutable handle to, so it holds
 * its starting value: no dialog, empty lists, an unknown locale and title, nothing selected or
 * playing. Each default callback does nothing. An instance built with defaults therefore shows an
 * empty screen that ignores input. Callers override only the flows and callbacks they actually
 * drive.
 */
public data class SongListUiState(
  public val dialogUiStateFlow: StateFlow<SongListDialogUiState?> = MutableStateFlow(null),
  public val documentsListFlow: StateFlow<List<DocumentItemUiState>> =
    MutableStateFlow(emptyList()),
  public val nonMediaItemsFlow: StateFlow<List<DocumentItemUiState>> =
    MutableStateFlow(emptyList()),
  public val localeFlow: StateFlow<LegacyLocaleCode> =
    MutableStateFlow(UNKNOWN_LEGACY_CODE),
  public val publicationImageAssetIdFlow: StateFlow<AssetId?> = MutableStateFlow(null),
  public val appBarMenuItemsFlow: StateFlow<List<AppBarMenuItem>> =
    MutableStateFlow(emptyList()),
  public val searchQueryFlow: StateFlow<String> = MutableStateFlow(""),
  public val sortByFlow: StateFlow<ArtistSongCategorySort?> = MutableStateFlow(null),
  public val sortOptionsFlow: StateFlow<List<ArtistSongCategorySort>> =
    MutableStateFlow(emptyList()),
  public val titleFlow: StateFlow<Title> = MutableStateFlow(Title(UNKNOWN_TITLE)),
  public val isAddingSongsToPlaylistFlow: StateFlow<Boolean> = MutableStateFlow(false),
  public val isPreparingSongsToPlayFlow: StateFlow<Boolean> = MutableStateFlow(false),
  public val areAllDocumentsSelectedFlow: StateFlow<Boolean> = MutableStateFlow(false),
  public val selectedDocumentsIdsFlow: StateFlow<List<DocumentId>> =
    MutableStateFlow(emptyList()),
  public val showPlaySectionFlow: StateFlow<Boolean> = MutableStateFlow(false),
  public val mediaSessionId: MediaSessionId? = null,
  public val onAddToPlaylist: (DocumentId) -> Unit = {},
  public val onItemClick: (DocumentId) -> Unit = {},
  public val onPlayItem: (DocumentId) -> Unit = {},
  public val onPlayItemNext: (DocumentId) -> Unit = {},
  public val onPlayItemLast: (DocumentId) -> Unit = {},
  public val onQueryChange: (String) -> Unit = {},
  public val onSortOptionsChanged: (Sort<ArtistSongCategorySort>) -> Unit = {},
  public val onDownloadOrRemoveItem: (DocumentId) -> Unit = {},
  public val onPlayAllSongs: () -> Unit = {},
  public val onPausePlay: () -> Unit = {},
  public val onShuffleAllSongs: () -> Unit = {},
  public val onToggleDocumentItem: (DocumentItemUiState) -> Unit = {},
  public val onToggleAllDocuments: () -> Unit = {},
  public val onAddSongsToPlaylist: () -> Unit = {},
  public val onAddPublicationToPlaylist: (PlaylistId) -> Unit = {},
  private val onAddSongsToPlaylistSelected: () -> Unit = {},
  public val showSongsNotAddedDialog: () -> Unit = {},
  public val onSetCurrentlyPlayingSessionId: () -> Unit = {},
  public val getCurrentlyPlayingSessionId: StateFlow<String> = MutableStateFlow(""),
  public val isLoadingSongFlow: StateFlow<Boolean> = MutableStateFlow(false),
  public val isPlayingFlow: StateFlow<Boolean> = MutableStateFlow(false),
  public val currentMediaItemFlow: StateFlow<MediaItem?> = MutableStateFlow(null),
  public val chipsRowUiState: ChipsRowUiState = ChipsRowUiState(),
  public val downloadBottomSheetState: DownloadBottomSheetState = DownloadBottomSheetState(),
)
