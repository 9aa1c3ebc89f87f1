package org.valnoria.ldsmusic.ui.draggable

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.toOffset
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Long-press drag-and-drop reordering in a lazy grid. While an item is dragged over another one of
 * its list, [onMove] is called with both indexes in that list (the grid's index less the items above
 * the list, such as headers), and the dragged item takes the index it was moved to.
 */
class GridDragDropState(
    private val state: LazyGridState,
    private val scope: CoroutineScope,
    private val onMove: (Int, Int) -> Unit,
) {
    var draggingItemIndex by mutableStateOf<Int?>(null)
        private set

    private var draggingItemDraggedDelta by mutableStateOf(Offset.Zero)
    private var draggingItemInitialOffset by mutableStateOf(Offset.Zero)

    internal val draggingItemOffset: Offset
        get() = draggingItemLayoutInfo?.let { item ->
            draggingItemInitialOffset + draggingItemDraggedDelta - item.offset.toOffset()
        } ?: Offset.Zero

    private val draggingItemLayoutInfo: LazyGridItemInfo?
        get() = state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == draggingItemIndex }

    internal var previousIndexOfDraggedItem by mutableStateOf<Int?>(null)
        private set

    /** The list index that [DraggableGridItem] was given for the item last pressed. */
    internal var pressedIndex: Int? = null

    /** The grid's index less the list's index: how many items stand above the list. */
    internal var indexOffset by mutableStateOf(0)
        private set

    internal var previousItemOffset = Animatable(Offset.Zero, Offset.VectorConverter)
        private set

    /** Starts dragging the visible item with [key]; a key not on screen starts nothing. */
    fun onDragStart(key: Any?) {
        state.layoutInfo.visibleItemsInfo.firstOrNull { it.key == key }?.also {
            draggingItemIndex = it.index
            draggingItemInitialOffset = it.offset.toOffset()
            indexOffset = it.index - (pressedIndex ?: it.index)
        }
    }

    /** Ends the drag; the item springs back from where it was dropped to its place in the grid. */
    fun onDragInterrupted() {
        if (draggingItemIndex != null) {
            previousIndexOfDraggedItem = draggingItemIndex
            val startOffset = draggingItemOffset
            scope.launch {
                previousItemOffset.snapTo(startOffset)
                previousItemOffset.animateTo(
                    Offset.Zero,
                    spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = Offset.VisibilityThreshold),
                )
                previousIndexOfDraggedItem = null
            }
        }
        draggingItemDraggedDelta = Offset.Zero
        draggingItemIndex = null
        draggingItemInitialOffset = Offset.Zero
    }

    fun onDrag(offset: Offset) {
        draggingItemDraggedDelta += offset

        val draggingItem = draggingItemLayoutInfo ?: return
        val startOffset = draggingItem.offset.toOffset() + draggingItemOffset
        val endOffset = startOffset + Offset(draggingItem.size.width.toFloat(), draggingItem.size.height.toFloat())
        val middleOffset = startOffset + (endOffset - startOffset) / 2f

        val targetItem = state.layoutInfo.visibleItemsInfo.find { item ->
            middleOffset.x.toInt() in item.offset.x..item.offsetEnd.x &&
                middleOffset.y.toInt() in item.offset.y..item.offsetEnd.y &&
                draggingItem.index != item.index &&
                item.key.javaClass == draggingItem.key.javaClass
        }
        if (targetItem != null) {
            // Moving the first visible item would scroll the grid along with it; keep it in place.
            if (draggingItem.index == state.firstVisibleItemIndex || targetItem.index == state.firstVisibleItemIndex) {
                scope.launch { state.scrollToItem(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset) }
            }
            onMove(draggingItem.index - indexOffset, targetItem.index - indexOffset)
            draggingItemIndex = targetItem.index
        }
    }

    private val LazyGridItemInfo.offsetEnd: IntOffset
        get() = IntOffset(offset.x + size.width, offset.y + size.height)

}

@Composable
fun rememberGridDragDropState(
    gridState: LazyGridState,
    onMove: (Int, Int) -> Unit,
): GridDragDropState {
    val scope = rememberCoroutineScope()
    val currentOnMove by rememberUpdatedState(onMove)
    return remember(gridState, scope) {
        GridDragDropState(gridState, scope) { from, to -> currentOnMove(from, to) }
    }
}

/**
 * Makes this element (a drag handle) start dragging the grid item with [key] after a long press.
 */
fun Modifier.gridLongPressDragContainer(
    dragDropState: GridDragDropState,
    key: Any?,
    onDragEnd: (() -> Unit)? = null,
): Modifier = pointerInput(dragDropState, key) {
    detectDragGesturesAfterLongPress(
        onDrag = { change, offset ->
            change.consume()
            dragDropState.onDrag(offset)
        },
        onDragStart = { offset -> onGridDragStart(dragDropState, key, null, offset) },
        onDragEnd = {
            dragDropState.onDragInterrupted()
            onDragEnd?.invoke()
        },
        onDragCancel = { dragDropState.onDragInterrupted() },
    )
}

/**
 * A grid item that follows the pointer while it is dragged and draws above its neighbours.
 */
@Composable
fun DraggableGridItem(
    gridDragDropState: GridDragDropState,
    index: Int,
    modifier: Modifier = Modifier,
    content: @Composable (isDragging: Boolean) -> Unit,
) {
    val gridIndex = index + gridDragDropState.indexOffset
    val dragging = gridIndex == gridDragDropState.draggingItemIndex
    val draggingModifier = if (dragging) {
        modifier
            .zIndex(1f)
            .graphicsLayer {
                translationX = gridDragDropState.draggingItemOffset.x
                translationY = gridDragDropState.draggingItemOffset.y
            }
    } else if (gridIndex == gridDragDropState.previousIndexOfDraggedItem) {
        modifier
            .zIndex(1f)
            .graphicsLayer {
                translationX = gridDragDropState.previousItemOffset.value.x
                translationY = gridDragDropState.previousItemOffset.value.y
            }
    } else {
        modifier
    }
    // A press tells the drag state which list index the item has, before a long press starts a drag
    val pressModifier = Modifier.pointerInput(gridDragDropState, index) {
        awaitEachGesture {
            awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            gridDragDropState.pressedIndex = index
        }
    }
    Box(draggingModifier.then(pressModifier)) { content(dragging) }
}
