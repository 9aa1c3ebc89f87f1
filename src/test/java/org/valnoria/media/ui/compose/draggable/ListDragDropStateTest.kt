/*
 * Tests drag-to-reorder on a LazyColumn of four queue entries, each 56dp tall. Each drag reported
 * to ListDragDropState that crosses a neighbouring item calls the move callback, which records the
 * move and reorders the queue. The LazyColumn then recomposes from that queue. Between drags the
 * main looper is advanced, so the next drag is measured against the reordered layout.
 */
package org.valnoria.media.ui.compose.draggable

import org.valnoria.ldsmusic.TestDevice
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(ProgramTestRunner::class)
class ListDragDropStateTest {
    /**
     * A snapshot state list, so the LazyColumn recomposes whenever the callback reorders it.
     */
    private val queue = mutableStateListOf("hymn-2", "hymn-5", "hymn-9", "hymn-12")
    private val moves = mutableListOf<Pair<Int, Int>>()
    private lateinit var dragDropState: ListDragDropState
    private var itemHeightPx = 0f
    private lateinit var screen: ActivityController<ComponentActivity>

    @After
    fun close() = TestDevice.stop(listOf(screen))

    private fun showPlayingNext() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screen = it }.get()
        // One item's height in pixels, matching the 56dp box each item draws; dragging by this
        // distance crosses exactly one neighbour.
        itemHeightPx = 56 * activity.resources.displayMetrics.density
        activity.setContent {
            val listState = rememberLazyListState()
            val scope = rememberCoroutineScope()
            // Keyed on the list state and scope, so the same drag state survives recomposition and
            // the tests keep a handle on it.
            dragDropState = remember(listState, scope) {
                ListDragDropState(listState, scope) { from, to ->
                    moves += from to to
                    queue.add(to, queue.removeAt(from))
                }
            }
            // 400dp is enough for all four 56dp items (224dp), so every item is laid out and can
            // be found.
            LazyColumn(Modifier.height(400.dp), state = listState) {
                // Keying items by id keeps each item's identity through a move instead of tying it
                // to its position.
                itemsIndexed(queue, key = { _, id -> id }) { index, _ ->
                    DraggableListItem(dragDropState, index) { Box(Modifier.size(300.dp, 56.dp)) }
                }
            }
        }
        idle()
    }

    /**
     * Advancing the clock by 100 ms lets frames run, so recomposition and layout catch up with the
     * queue.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun draggingASongDownOverTheNextTwoMovesItStepByStep() {
        showPlayingNext()
        dragDropState.onDragStart("hymn-2")
        // In the callback, removing index 0 and inserting at index 1 turns [2, 5, 9, 12] into [5,
        // 2, 9, 12].
        dragDropState.onDrag(Offset(0f, itemHeightPx))
        // Lets the first move be laid out before the second drag, which is then measured from the
        // item's new place.
        idle()
        dragDropState.onDrag(Offset(0f, itemHeightPx))
        idle()

        assertEquals(listOf(0 to 1, 1 to 2), moves)
        assertEquals(listOf("hymn-5", "hymn-9", "hymn-2", "hymn-12"), queue)
        assertEquals(2, dragDropState.draggingItemIndex)

        // Ending the drag clears the dragged index, as the next line checks.
        dragDropState.onDragInterrupted()
        assertNull(dragDropState.draggingItemIndex)
    }

    @Test
    fun aShortDragOrASongNotShownMovesNothing() {
        showPlayingNext()
        dragDropState.onDragStart("hymn-5")
        // A fifth of an item's height does not reach the neighbour, so no move happens.
        dragDropState.onDrag(Offset(0f, itemHeightPx / 5))
        dragDropState.onDragInterrupted()
        // The id is not in the queue, so even a drag of two item heights moves nothing.
        dragDropState.onDragStart("hymn-99")
        dragDropState.onDrag(Offset(0f, itemHeightPx * 2))
        idle()

        assertEquals(emptyList<Pair<Int, Int>>(), moves)
        assertEquals(listOf("hymn-2", "hymn-5", "hymn-9", "hymn-12"), queue)
    }
}
