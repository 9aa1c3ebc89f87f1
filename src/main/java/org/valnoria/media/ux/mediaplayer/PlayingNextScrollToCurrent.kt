/*
 * Scrolls the playing-next list to the current media item. When scrollToInitialItem is true it
 * clears the flag and jumps straight to the item. Otherwise it animates only if the item is not
 * fully visible: to the top when it lies above the visible items, else aligned to the bottom edge.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.media3.common.MediaItem

suspend fun scrollPlayingNextToCurrent(
    lazyListState: LazyListState,
    mediaItems: SnapshotStateList<MediaItem>,
    currentMediaItem: MediaItem?,
    scrollToInitialItem: Boolean,
    updateScrollToInitialItem: (Boolean) -> Unit,
) {
    val index = mediaItems.indexOfFirst { it.mediaId == currentMediaItem?.mediaId }
    // An item that is not in the list ends the call without scrolling.
    if (index < 0) return

    if (scrollToInitialItem) {
        // Clearing the flag first sends every later call down the animated path.
        updateScrollToInitialItem(false)
        lazyListState.scrollToItem(index)
    } else {
        val viewportEndOffset = lazyListState.layoutInfo.viewportEndOffset
        val viewportStartOffset = lazyListState.layoutInfo.viewportStartOffset
        val visibleHeight = viewportEndOffset + viewportStartOffset
        val visibleItemsInfo = lazyListState.layoutInfo
            .visibleItemsInfo
            .toMutableList()
        // Drops a first item clipped at the top so only fully visible items count as visible.
        if (visibleItemsInfo.firstOrNull()?.let { it.offset < viewportStartOffset } == true) {
            visibleItemsInfo.removeAt((0))
        }
        visibleItemsInfo.lastOrNull()?.let { lastItem ->
            // checking if the (last fully visible) item position index exceeds the screen height
            if (lastItem.offset + lastItem.size > visibleHeight) {
                // if item is not fully visible, remove it from list to access last visible item
                visibleItemsInfo.removeAt((visibleItemsInfo.size - 1))
            }
        }
        val visibleItemIndices = visibleItemsInfo.map { it.index }.toMutableList()

        val visible = visibleItemIndices.contains(index)
        val firstVisible = visibleItemsInfo.firstOrNull()
        val lastVisible = visibleItemsInfo.lastOrNull()

        var offsetTop = 0
        var scrollIndex = index

        // position the item so that it ends at the bottom of the viewport
        if (lastVisible != null) {
            val itemHeight = lastVisible.size
            // Assumes every item has the last visible item's height. Example: visibleHeight 1000,
            // itemHeight 150 gives padding 850, scrollIndex index - 6, offsetTop 150 - 100 = 50,
            // so item index ends exactly at 1000.
            val padding = visibleHeight - itemHeight
            scrollIndex = index - (padding / itemHeight) - 1
            offsetTop = itemHeight - padding.mod(itemHeight)
        }

        if (!visible) {
            if (firstVisible == null || index < firstVisible.index) {
                lazyListState.animateScrollToItem(index, 0)
            } else {
                lazyListState.animateScrollToItem(scrollIndex, offsetTop)
            }
        }
    }
}
