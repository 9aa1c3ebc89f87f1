/*
 * Builds the lazy-list content for the playing-next queue, with one draggable row per AudioItem.
 * Each row is wrapped in a ReorderableItem that shares one reorderable state with the row's drag
 * handle, so both track the same drag. While a row is dragged, its shadow animates from 0 to 16
 * dp. Clicks and checkbox changes are sent to the player state through small action objects built
 * for each row.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import org.burnoutcrew.reorderable.ItemPosition
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.valnoria.ldsmusic.media.AudioItem
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.widget.DocumentListItem

private class PlayingNextListLambda(
    private val playingNextList: State<List<AudioItem>>,
    private val reorderableState: ReorderableLazyListState,
    private val onClickChangePosition: (ItemPosition, ItemPosition) -> Unit,
    private val isEditMode: State<Boolean>,
    private val selectedPlayingNextItems: State<List<AudioItem>>,
    private val playerState: PlayerState
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The queue is read from its State holder each time this block runs, so the rows follow
        // the list the holder has at that moment. An empty queue adds no rows.
        scope.itemsIndexed(playingNextList.value) { index, audioItem ->
            ReorderableItem(reorderableState, key = null, index = index) { isDragging ->
                val elevation by animateDpAsState(
                    targetValue = if (isDragging) 16.dp else 0.dp
                )
                // A row is checked when an equal item is in the selection list. If the queue holds
                // two equal items and one of them is selected, both rows show as checked.
                DocumentListItem(
                    audioItem.myMediaId,
                    audioItem.documentTitle,
                    album = audioItem.album,
                    imageAssetIds = listOf(audioItem.imageAssetId),
                    showDragHandle = isEditMode.value,
                    reorderableState = reorderableState,
                    modifier = Modifier
                        .shadow(elevation = elevation)
                        .background(AppTheme.colorScheme.surface, RectangleShape),
                    isChecked = audioItem in selectedPlayingNextItems.value,
                    checkboxColors = CheckboxDefaults.colors(checkedColor = AppTheme.colorScheme.error),
                    onCheckChanged = SeeScorePageSongSystemsAction(playerState, 2, audioItem),
                    onClickPlayItem = PlayingNextDispatchAction(playerState, index),
                    index = index,
                    onClickChangePosition = onClickChangePosition,
                )
            }
        }
    }
}
