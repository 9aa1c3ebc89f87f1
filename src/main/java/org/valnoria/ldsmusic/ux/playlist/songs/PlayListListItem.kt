/*
 * Renders one song row in a playlist screen by passing its data to DocumentListItem and attaching
 * an overflow menu as the row's trailing content. PlayListListItem forwards most of its arguments
 * unchanged and maps isDownloaded to a DownloadState. It hands the menu flags and callbacks to
 * OverFlowMenu, which decides which entries appear. Menu entries only invoke the callbacks they
 * were given, and nothing here keeps state between compositions.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DownloadForOffline
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.PlaylistRemove
import androidx.compose.material.icons.filled.VerticalAlignBottom
import androidx.compose.material.icons.filled.VerticalAlignTop
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.media3.common.MediaItem

import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.HtmlString
import org.valnoria.ldsmusic.download.DownloadState
import org.valnoria.ldsmusic.model.data.MediaId
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState
import org.valnoria.ldsmusic.ui.widget.DocumentListItem
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ui.compose.material3.appbar.OverflowMenu

/**
 * Rebuilds the entry list on every composition, and entries appear in the order they are appended:
 * play actions first, then playlist edits, then a single download action. For example, an audio
 * item in the catalog, not downloaded, in the user's own playlist gets six entries: Play, Play
 * next, Play last, Add, Remove, Download. A non-audio item in preview mode gets an empty list.
 */
@Composable
fun OverFlowMenu(
    type: DocumentMediaType?,
    isDownloaded: Boolean,
    text: String,
    onAddToPlaylistClicked: () -> Unit,
    onRemoveFromPlaylistClicked: () -> Unit,
    onPlaySongClicked: () -> Unit,
    onPlayNextClicked: () -> Unit,
    onPlayLastClicked: () -> Unit,
    onDownloadSongClicked: () -> Unit,
    onDeleteDownloadClicked: () -> Unit,
    isPlaylistPreviewMode: Boolean,
    isSharedWithMe: Boolean,
    isItemInCatalog: Boolean,
) {
    // A null type counts as not audio, so it hides every play and download entry.
    val isAudio = type != null && type.isAudioMediaType()

    // The row's text is formatted into the accessibility description of the menu button.
    OverflowMenu(menuItems = buildList {
        // Play actions need both an audio type and an item that is still in the catalog.
        if (isAudio && isItemInCatalog) {
            add(
                AppBarMenuItem.OverflowMenuItem(
                    resId = R.string.playlist_detail_song_action_play,
                    icon = Icons.Filled.PlayArrow,
                    onClick = onPlaySongClicked,
                )
            )
            add(
                AppBarMenuItem.OverflowMenuItem(
                    resId = R.string.playlist_detail_song_action_play_next,
                    icon = Icons.Filled.VerticalAlignTop,
                    onClick = onPlayNextClicked,
                )
            )
            add(
                AppBarMenuItem.OverflowMenuItem(
                    resId = R.string.playlist_detail_song_action_play_last,
                    icon = Icons.Filled.VerticalAlignBottom,
                    onClick = onPlayLastClicked,
                )
            )
        }
        // In preview mode, or for a playlist shared with the user, no add or remove entries are
        // offered.
        if (!isPlaylistPreviewMode && !isSharedWithMe) {
            // Only Add depends on catalog presence, so an item missing from the catalog can still
            // be removed from the playlist.
            if (isItemInCatalog) {
                add(
                    AppBarMenuItem.OverflowMenuItem(
                        resId = R.string.playlist_action_add_song,
                        icon = Icons.AutoMirrored.Filled.PlaylistAdd,
                        onClick = onAddToPlaylistClicked
                    )
                )
            }
            add(
                AppBarMenuItem.OverflowMenuItem(
                    resId = R.string.playlist_action_remove_song,
                    icon = Icons.Filled.PlaylistRemove,
                    onClick = onRemoveFromPlaylistClicked
                )
            )
        }
        // For audio items in the catalog, exactly one of delete download or download is shown, and
        // isDownloaded chooses between them. Items outside the catalog get neither.
        if (isDownloaded && isAudio && isItemInCatalog) {
            add(
                AppBarMenuItem.OverflowMenuItem(
                    resId = R.string.playlist_detail_song_action_delete_download,
                    icon = Icons.Filled.Delete,
                    onClick = onDeleteDownloadClicked,
                )
            )
        } else if (isAudio && isItemInCatalog) {
            add(
                AppBarMenuItem.OverflowMenuItem(
                    resId = R.string.playlist_detail_song_action_download,
                    icon = Icons.Filled.DownloadForOffline,
                    onClick = onDownloadSongClicked
                )
            )
        }
    }, contentDescription = stringResource(R.string.song_list_item_more_option_aac, text))
}

/**
 * OverFlowMenu receives its arguments by position, and most of its callbacks share the type () ->
 * Unit. Reordering either parameter list would silently wire a click to the wrong action instead
 * of failing to compile. When onLongClick is non-null it replaces onItemLongClicked as the check
 * handler. isDownloaded maps only to DOWNLOADED or NOT_DOWNLOADED, so no other download state
 * reaches the row from here. isItemInCatalog defaults to true, which keeps every menu entry that
 * depends on the catalog available unless a caller says otherwise.
 */
@Composable
fun PlayListListItem(
    modifier: Modifier = Modifier,
    type: DocumentMediaType?,
    id: MediaId,
    text: String,
    listItem: Any?,
    subtitle: String?,
    index: Int = 0,
    isDownloaded: Boolean = false,
    onAddToPlaylistClicked: () -> Unit = {},
    onRemoveFromPlaylistClicked: () -> Unit = {},
    onPlaySongClicked: () -> Unit = {},
    onPlayNextClicked: () -> Unit = {},
    onPlayLastClicked: () -> Unit = {},
    onDownloadSongClicked: () -> Unit = {},
    onDeleteDownloadClicked: () -> Unit = {},
    isHighlighted: Boolean = false,
    isChecked: Boolean = false,
    onItemClicked: () -> Unit = {},
    onItemLongClicked: () -> Unit = {},
    onDrag: (Int, Int) -> Unit = { _, _ -> },
    isDraggable: Boolean,
    item: MediaItem?,
    key: String? = null,
    isSelectable: Boolean = false,
    state: GridDragDropState? = null,
    onDragEnd: (() -> Unit)? = null,
    isPlaylistPreviewMode: Boolean = false,
    isSharedWithMe: Boolean = false,
    isItemInCatalog: Boolean = true,
    onLongClick: (() -> Unit)? = null,
    isPlaying: Boolean = false,
    onShowUnavailableDialog: (() -> Unit)? = null,
) {

    // listOfNotNull turns a null listItem into an empty list rather than a list holding null.
    // A click on a row that is not in the catalog opens the unavailable dialog instead.
    DocumentListItem(
        title = text,
        id = id,
        subtitle = subtitle?.let { HtmlString(it) },
        imageModels = listOfNotNull(listItem),
        modifier = modifier,
        position = index,
        isSelected = isHighlighted,
        isItemChecked = isChecked,
        key = key,
        onClick = onItemClicked,
        trailingContent = {
            OverFlowMenu(
                type,
                isDownloaded,
                text,
                onAddToPlaylistClicked,
                onRemoveFromPlaylistClicked,
                onPlaySongClicked,
                onPlayNextClicked,
                onPlayLastClicked,
                onDownloadSongClicked,
                onDeleteDownloadClicked,
                isPlaylistPreviewMode,
                isSharedWithMe,
                isItemInCatalog = isItemInCatalog
            )
        },
        onCheckItem = onLongClick ?: onItemLongClicked,
        onClickChangePosition = onDrag,
        isPlaying = isPlaying,
        currentMediaItem = item,
        isEditModeEnabled = isSelectable,
        gridDragDropState = state,
        onDragEnd = onDragEnd,
        onShowUnavailableDialog = onShowUnavailableDialog,
        isItemInCatalog = isItemInCatalog,
        downloadState = if (isDownloaded) DownloadState.DOWNLOADED else DownloadState.NOT_DOWNLOADED,
    )
}
