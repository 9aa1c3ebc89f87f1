/*
 * Two-argument function object that recomposes SwipeToRemoveDownloadItem with the nineteen values
 * captured in its constructor, passed in the order they are declared. The composer comes from the
 * first argument, and the second argument is not read.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.media3.common.MediaItem
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState

class DownloadsScreenLambda6(
    val modifier: Modifier,
    val downloadItem: DownloadItem,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val onPlay: () -> Unit,
    val onPause: () -> Unit,
    val isSelected: Boolean,
    val inSelectionMode: Boolean,
    val onToggleSelection: () -> Unit,
    val index: Int,
    val onMove: (Int, Int) -> Unit,
    val isPlaying: Boolean,
    val mediaItem: MediaItem?,
    val title: String,
    val isDraggable: Boolean,
    val dragDropState: GridDragDropState,
    val onDragStart: () -> Unit,
    val isEnabled: Boolean,
    val onRemove: () -> Unit,
    changed: Int,
    val defaultFlags: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as ComposerImpl
        // Two flag words go to the callee: the changed word is built from the fixed value 1, and
        // the last argument is derived from the stored defaultFlags.
        val changedFlags = updateChangedFlags(1)
        val defaultChangedFlags = updateChangedFlags(defaultFlags)
        // Keep this argument order in step with the callee's parameter list. Several neighbouring
        // parameters share the () -> Unit type, so a swap would still compile and silently wire
        // the wrong action.
        SwipeToRemoveDownloadItem(
            modifier,
            downloadItem,
            onClick,
            onLongClick,
            onPlay,
            onPause,
            isSelected,
            inSelectionMode,
            onToggleSelection,
            index,
            onMove,
            isPlaying,
            mediaItem,
            title,
            isDraggable,
            dragDropState,
            onDragStart,
            isEnabled,
            onRemove,
            composer,
            changedFlags,
            defaultChangedFlags,
        )
        return Unit
    }
}
