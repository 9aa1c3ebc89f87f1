/*
 * Holds everything a song list screen reads and calls, as one immutable value. Changing data is
 * exposed as read-only StateFlow properties, each backed by its own MutableStateFlow default,
 * while user actions are plain callback lambdas. The screen collects the flows to redraw and
 * invokes the lambdas to report events, so whoever builds this state decides what each event does.
 * Playback status, selection, sorting, search, download and playlist actions all pass through this
 * one object, along with the chips row and download sheet states.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.mobile.data.ImageAssetId
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.db.types.SongListSortType
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState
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
 * Every property has a default, so calling SongListUiState() with no arguments gives an inert
 * screen: lists are empty, optional values are null, flags are false, the title and locale use the
 * unknown constants, and every callback does nothing. Values emitted into the flows update the
 * screen without replacing this object. The plain properties are different: mediaSessionId, the
 * callbacks, chipsRowUiState and downloadBottomSheetState can only change by building a new
 * instance, for example with copy(). The last two default to new ChipsRowUiState and
 * DownloadBottomSheetState instances each time this constructor runs without them.
 */
public data class SongListUiState(
  public val dialogUiStateFlow: StateFlow<DialogUiState<*>?> = MutableStateFlow(null),
  public val documentsListFlow: StateFlow<List<ListElement>> =
    MutableStateFlow(emptyList()),
  public val nonMediaItemsFlow: StateFlow<List<DocumentView>> =
    MutableStateFlow(emptyList()),
  public val localeFlow: StateFlow<LegacyLocaleCode> =
    MutableStateFlow(UNKNOWN_LEGACY_CODE),
  public val publicationImageAssetIdFlow: StateFlow<ImageAssetId?> = MutableStateFlow(null),
  public val appBarMenuItemsFlow: StateFlow<List<AppBarMenuItem>> =
    MutableStateFlow(emptyList()),
  public val searchQueryFlow: StateFlow<String> = MutableStateFlow(""),
  public val sortByFlow: StateFlow<SongListSortType?> = MutableStateFlow(null),
  public val sortOptionsFlow: StateFlow<List<SongListSortType>> =
    MutableStateFlow(emptyList()),
  public val titleFlow: StateFlow<Title> = MutableStateFlow(Title(UNKNOWN_TITLE)),
  public val isAddingSongsToPlaylistFlow: StateFlow<Boolean> = MutableStateFlow(false),
  public val isPreparingSongsToPlayFlow: StateFlow<Boolean> = MutableStateFlow(false),
  public val areAllDocumentsSelectedFlow: StateFlow<Boolean> = MutableStateFlow(false),
  public val selectedDocumentsIdsFlow: StateFlow<List<DocumentId>> =
    MutableStateFlow(emptyList()),
  public val showPlaySectionFlow: StateFlow<Boolean> = MutableStateFlow(false),
  public val mediaSessionId: MediaSessionId? = null,
  public val onAddToPlaylist: (DocumentView) -> Unit = {},
  public val onItemClick: (DocumentView) -> Unit = {},
  public val onPlayItem: (DocumentView) -> Unit = {},
  public val onPlayItemNext: (DocumentView) -> Unit = {},
  public val onPlayItemLast: (DocumentView) -> Unit = {},
  public val onQueryChange: (String) -> Unit = {},
  public val onSortOptionsChanged: (SongListSortType) -> Unit = {},
  public val onDownloadOrRemoveItem: (DocumentView) -> Unit = {},
  public val onPlayAllSongs: () -> Unit = {},
  public val onPausePlay: () -> Unit = {},
  public val onShuffleAllSongs: () -> Unit = {},
  public val onToggleDocumentItem: (DocumentView) -> Unit = {},
  public val onToggleAllDocuments: () -> Unit = {},
  public val onAddSongsToPlaylist: () -> Unit = {},
  public val onAddPublicationToPlaylist: (PlaylistId) -> Unit = {},
  public val onAddSongsToPlaylistSelected: () -> Unit = {},
  public val showSongsNotAddedDialog: () -> Unit = {},
  public val onSetCurrentlyPlayingSessionId: () -> Unit = {},
  public val getCurrentlyPlayingSessionId: StateFlow<String> = MutableStateFlow(""),
  public val isLoadingSongFlow: StateFlow<Boolean> = MutableStateFlow(false),
  public val isPlayingFlow: StateFlow<Boolean> = MutableStateFlow(false),
  public val currentMediaItemFlow: StateFlow<MediaItem?> = MutableStateFlow(null),
  public val chipsRowUiState: ChipsRowUiState = ChipsRowUiState(),
  public val downloadBottomSheetState: DownloadBottomSheetState = DownloadBottomSheetState(),
)
