package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.valnoria.ldsmusic.model.data.MediaId
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState
import org.valnoria.mobile.data.ImageAssetId

/**
 * Renders one playlist entry, reading download, selection, playback and edit state from uiState.
 * Only the remove action is supplied by the caller; the others go to uiState.
 */
@Composable
fun PlaylistSongItem(
    uiState: PlaylistSongsUiState,
    playlistItem: PlaylistItem,
    index: (Int, Offset) -> Unit = { _, _ -> },
    onRemoveFromPlaylistClicked: () -> Unit,
    animationKey: String? = null,
    enabled: Boolean = false,
    dragDropState: GridDragDropState?,
    contentColor: (() -> Unit)? = null,
    suffix: Boolean = true,
) {
    // Each flow here is collected only while the lifecycle is at least STARTED, so the row stops
    // updating in the background.
    val downloadedAudios by uiState.downloadedAudiosFlow.collectAsStateWithLifecycle()
    // A match needs the same document and media type; types are compared by enum name. An item
    // with a null media type never shows as downloaded.
    val isDownloaded = downloadedAudios.any { downloadedAudio ->
        downloadedAudio.documentId == playlistItem.documentId &&
            downloadedAudio.documentMediaType.name == playlistItem.documentMediaType?.name
    }
    val isEditModeEnabled by uiState.isEditModeEnabledFlow.collectAsStateWithLifecycle()
    val selectedIds by uiState.selectedPlaylistItemsIdsFlow.collectAsStateWithLifecycle()
    val isPlaying by uiState.isPlayingFlow.collectAsStateWithLifecycle()
    val currentMediaItem by uiState.currentMediaItemFlow.collectAsStateWithLifecycle()
    val isLoading by uiState.isPlaylistPreviewModeFlow.collectAsStateWithLifecycle()
    val isSharedWithMe by uiState.isSharedWithMeFlow.collectAsStateWithLifecycle()
    // Non-audio items are labelled as NO_AUDIO in the blurb
    val audioMediaType = playlistItem.documentMediaType?.takeIf { it.isAudioMediaType() } ?: DocumentMediaType.NO_AUDIO
    // A null animationKey is passed on as the text "null".
    PlayListListItem(
        documentMediaType = playlistItem.documentMediaType,
        mediaId = MediaId(
            playlistItem.documentId,
            playlistItem.locale,
            playlistItem.documentMediaType,
            playlistItem.position,
            0
        ),
        title = playlistItem.documentTitle,
        artwork = playlistItem.imageAsset?.imageAssetId?.let { ImageAssetId(it) } ?: playlistItem.imageRenditions,
        blurb = "${stringResource(audioMediaType.nameId)} | ${playlistItem.publicationName}",
        position = playlistItem.position,
        isDownloaded = isDownloaded,
        onAddPlaylistClick = {
            uiState.onAddToPlaylistClicked(playlistItem)
        },
        onRemoveFromPlaylistClicked = { onRemoveFromPlaylistClicked() },
        onPlayClick = { uiState.onPlaySong(playlistItem) },
        onPlayNextClick = { uiState.onPlayNext(playlistItem) },
        onPlayLastClick = { uiState.onPlayLast(playlistItem) },
        onDownloadClick = { uiState.onDownloadSongClicked(playlistItem) },
        onDeleteClick = { uiState.onDeleteDownloadClicked(playlistItem) },
        isEditModeEnabled = isEditModeEnabled,
        isSelected = selectedIds.contains(playlistItem.id),
        onLongClick = {
            uiState.onTogglePlaylistItem(playlistItem)
        },
        onClick = { uiState.onItemClicked(playlistItem) },
        index = index,
        isPlaying = isPlaying,
        currentMediaItem = currentMediaItem,
        animationKey = animationKey.toString(),
        markedOnly = enabled,
        dragDropState = dragDropState,
        contentColor = contentColor,
        isLoading = isLoading,
        isSharedWithMe = isSharedWithMe,
        suffix = suffix,
        onShowUnavailableDialog = { uiState.onShowUnavailableDialog() }
    )
}
