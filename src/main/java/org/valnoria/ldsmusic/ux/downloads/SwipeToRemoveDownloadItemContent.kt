/*
 * Draws one row of the downloads list as a document list item. The row shows the download's title,
 * a subtitle made from its media type, publication name and formatted file size, an optional
 * image, and an overflow menu of actions. Every value and callback comes in through the
 * constructor, and invoke passes the drag, reorder and playback values on to the list item
 * unchanged. Which actions the menu offers depends on whether the item is still in the catalog.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.media3.common.MediaItem
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.HtmlString
import org.valnoria.ldsmusic.download.DownloadState
import org.valnoria.ldsmusic.model.data.MediaId
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState
import org.valnoria.ldsmusic.ui.widget.DocumentListItem
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ui.compose.material3.appbar.OverflowMenu

/**
 * Holds one row's data as read-only fields. The no-argument callbacks take no item, so the caller
 * must bind them to this download before building the row.
 */
internal class SwipeToRemoveDownloadItemContent(
    private val item: DownloadItem,
    private val isEditModeEnabled: Boolean,
    private val isItemChecked: Boolean,
    private val onCheckItem: () -> Unit,
    private val onViewSongDetails: () -> Unit,
    private val position: Int,
    private val onClickChangePosition: (Int, Int) -> Unit,
    private val isPlaying: Boolean,
    private val currentMediaItem: MediaItem?,
    private val key: String,
    private val isDragging: Boolean,
    private val gridDragDropState: GridDragDropState,
    private val onDragEnd: () -> Unit,
    private val isItemInCatalog: Boolean,
    private val onShowUnavailableDialog: () -> Unit,
    private val onPlaySong: () -> Unit,
    private val onRemoveDownload: () -> Unit,
) {
    /**
     * Because every value is a constructor field, showing different data means creating a new
     * instance.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        // Prefer the image asset; fall back to the renditions when there is none
        val imageRendition = listOf(item.imageAsset ?: item.imageRenditions)
        // The image list holds at most one entry. An image asset wins over renditions, and if both
        // are null the list is empty and no image model is passed.
        DocumentListItem(
            id = MediaId(item.documentId, item.locale, item.documentMediaType),
            title = item.documentTitle.value,
            subtitle = HtmlString(stringResource(
                R.string.downloads_item_subtitle,
                stringResource(item.documentMediaType.nameId),
                item.publicationName.value,
                fileSize(item.fileSize),
            )),
            imageModels = imageRendition.filterNotNull(),
            downloadState = DownloadState.NOT_DOWNLOADED,
            isEditModeEnabled = isEditModeEnabled,
            isItemChecked = isItemChecked,
            onCheckItem = onCheckItem,
            trailingContent = {
                OverflowMenu(
                    menuItems = buildList {
                        // For a download that is in the catalog the menu has three entries in the
                        // order play, view, remove. For one that is not in the catalog it has only
                        // remove.
                        if (isItemInCatalog) {
                            // Play is added first so it sits at the top of the menu.
                            add(
                                AppBarMenuItem.OverflowMenuItem(
                                    resId = R.string.downloads_play_song,
                                    icon = Icons.Default.PlayArrow,
                                    onClick = onPlaySong,
                                )
                            )
                            // This entry opens the same details as tapping the row. The row's
                            // onClick stays wired even when the item is not in the catalog, so
                            // this menu entry is the only thing that depends on the catalog check.
                            add(
                                AppBarMenuItem.OverflowMenuItem(
                                    resId = R.string.downloads_action_view_song,
                                    icon = Icons.Default.MusicNote,
                                    onClick = onViewSongDetails,
                                )
                            )
                        }
                        // Remove is added outside the catalog check, so every row keeps a way to
                        // delete its download. It always sits last.
                        add(
                            AppBarMenuItem.OverflowMenuItem(
                                resId = R.string.downloads_action_remove,
                                icon = Icons.Default.Delete,
                                onClick = onRemoveDownload,
                            )
                        )
                    },
                    contentDescription = stringResource(
                        R.string.song_list_item_more_option_aac,
                        item.documentTitle.value,
                    ),
                )
            },
            onClick = onViewSongDetails,
            position = position,
            onClickChangePosition = onClickChangePosition,
            isPlaying = isPlaying,
            currentMediaItem = currentMediaItem,
            key = key,
            gridDragDropState = gridDragDropState,
            onDragEnd = onDragEnd,
            isItemInCatalog = isItemInCatalog,
            onShowUnavailableDialog = onShowUnavailableDialog,
        )
    }
}
