/*
 * Lays out one playing-next row as a Material 3 ListItem whose slots hold the title, menu, artwork
 * and drag-handle composables. A combinedClickable modifier turns a tap into onItemClicked, and a
 * long press into haptic feedback plus opening the row's menu.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.combinedClickable
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.media3.common.MediaItem
import org.valnoria.media.ui.compose.draggable.ListDragDropState

@Composable
fun PlayingNextListItemBody(
    hapticFeedback: HapticFeedback,
    onItemClicked: () -> Unit,
    mediaItem: MediaItem,
    expandedMenu: MutableState<Boolean>,
    onDeleteClicked: () -> Unit,
    currentMediaItem: MediaItem?,
    playing: Boolean,
    listDragDropState: ListDragDropState,
    onDragEnd: () -> Unit
) {
    ListItem(
        headlineContent = { PlayingNextListItemTitle(mediaItem) },
        modifier = Modifier.combinedClickable(
            onLongClick = remember(hapticFeedback) {
                {
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    // Only sets the shared flag to true. PlayingNextListItemMenu is given the same
                    // MutableState.
                    expandedMenu.value = true
                }
            },
            onClick = remember(onItemClicked) {
                {
                    onItemClicked()
                }
            },
        ),
        supportingContent = { PlayingNextListItemMenu(mediaItem, expandedMenu, onDeleteClicked) },
        leadingContent = { PlayingNextListItemArtwork(mediaItem, currentMediaItem, playing) },
        trailingContent = { PlayingNextListItemDrag(listDragDropState, mediaItem, onDragEnd) },
    )
}
