/*
 * Renders one playlist entry by collecting several flows from the shared PlaylistSongsUiState and
 * feeding the derived values and callbacks into PlayListListItem. Download status comes from
 * matching the entry against the downloaded audios list, and the edit-mode flag turns on both
 * checkbox selection and dragging. Most actions call back into uiState with the playlist item,
 * while removal, reordering and drag end go to the caller's lambdas.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.valnoria.ldsmusic.model.data.MediaId
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState

/**
 * The key, isDragging flag, drag state and onDragEnd are passed straight to the list item for grid
 * reordering; onClickChangePosition defaults to a no-op, so reordering does nothing unless a
 * caller supplies it.
 */
@Composable
fun PlaylistSongItem(
    uiState: PlaylistSongsUiState,
    playlistItem: PlaylistItem,
    onClickChangePosition: (Int, Int) -> Unit = { _, _ -> },
    onRemovePlayListItem: () -> Unit,
    key: String? = null,
    isDragging: Boolean = false,
    gridDragDropState: GridDragDropState?,
    onDragEnd: (() -> Unit)? = null,
    isItemInCatalog: Boolean = true,
) {
    val downloadedAudios by uiState.downloadedAudiosFlow.collectAsStateWithLifecycle()
    // Media types are compared by enum name, and the playlist side uses a safe call, so an entry
    // with a null media type never counts as downloaded.
    val isDownloaded = downloadedAudios.any { downloadedAudio ->
        downloadedAudio.documentId == playlistItem.documentId &&
            downloadedAudio.documentMediaType.name == playlistItem.documentMediaType?.name
    }
    // Each flow is collected with the lifecycle, so the item recomposes when any of these values
    // changes.
    val isEditModeEnabled by uiState.isEditModeEnabledFlow.collectAsStateWithLifecycle()
    val selectedIds by uiState.selectedPlaylistItemsIdsFlow.collectAsStateWithLifecycle()
    val isPlaying by uiState.isPlayingFlow.collectAsStateWithLifecycle()
    val currentMediaItem by uiState.currentMediaItemFlow.collectAsStateWithLifecycle()
    // The preview-mode flag is passed through as isPlaylistPreviewMode.
    val isLoading by uiState.isPlaylistPreviewModeFlow.collectAsStateWithLifecycle()
    val isSharedWithMe by uiState.isSharedWithMeFlow.collectAsStateWithLifecycle()
    // Non-audio items are labelled as NO_AUDIO in the blurb
    val audioMediaType = playlistItem.documentMediaType?.takeIf { it.isAudioMediaType() } ?: DocumentMediaType.NO_AUDIO
    // The MediaId includes the position, so two entries for the same document at different
    // positions get different ids.
    PlayListListItem(
        type = playlistItem.documentMediaType,
        id = MediaId(
            playlistItem.documentId,
            playlistItem.locale,
            playlistItem.documentMediaType,
            playlistItem.position,
        ),
        text = playlistItem.documentTitle.value,
        listItem = playlistItem.imageAsset ?: playlistItem.imageRenditions,
        subtitle = "${stringResource(audioMediaType.nameId)} | ${playlistItem.publicationName?.value ?: ""}",
        index = playlistItem.position,
        isDownloaded = isDownloaded,
        onAddToPlaylistClicked = {
            uiState.onAddToPlaylistClicked(playlistItem)
        },
        onRemoveFromPlaylistClicked = { onRemovePlayListItem() },
        onPlaySongClicked = { uiState.onPlaySong(playlistItem) },
        onPlayNextClicked = { uiState.onPlayNext(playlistItem) },
        onPlayLastClicked = { uiState.onPlayLast(playlistItem) },
        onDownloadSongClicked = { uiState.onDownloadSongClicked(playlistItem) },
        onDeleteDownloadClicked = { uiState.onDeleteDownloadClicked(playlistItem) },
        isSelectable = isEditModeEnabled,
        isChecked = selectedIds.contains(playlistItem.id),
        onLongClick = {
            uiState.onTogglePlaylistItem(playlistItem)
        },
        onItemClicked = { uiState.onItemClicked(playlistItem) },
        onDrag = onClickChangePosition,
        isPlaying = isPlaying,
        item = currentMediaItem,
        key = key,
        isHighlighted = isDragging,
        isDraggable = isEditModeEnabled,
        state = gridDragDropState,
        onDragEnd = onDragEnd,
        isPlaylistPreviewMode = isLoading,
        isSharedWithMe = isSharedWithMe,
        isItemInCatalog = isItemInCatalog,
        onShowUnavailableDialog = { uiState.onShowUnavailableDialog() }
    )
}
