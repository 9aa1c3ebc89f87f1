/*
 * Drives the drag-and-drop state of a one-column lazy grid inside a Robolectric ComponentActivity.
 * The grid has a header row and then one draggable row per entry of items. The move callback
 * records each (from, to) pair and applies it to items, so the grid recomposes. Tests call
 * showGrid, then press, then the state's onDragStart, onDrag and onDragInterrupted, idling the
 * main looper between steps so the drags are laid out.
 */
package org.valnoria.ldsmusic.ui.draggable

import org.valnoria.ldsmusic.TestDevice
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.mutableStateListOf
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
class GridDragDropStateTest {
    /**
     * A snapshot state list, so a move made in the callback recomposes the grid with the new
     * order.
     */
    private val items = mutableStateListOf("a", "b", "c", "d")
    private val moves = mutableListOf<Pair<Int, Int>>()
    private lateinit var dragDropState: GridDragDropState
    /**
     * Each row is 50.dp. At density 2 this is 100 px, and the drags are measured in this unit.
     */
    private var itemHeightPx = 0f

    private lateinit var screen: ActivityController<ComponentActivity>

    /**
     * Needs showGrid to have run first, since screen is lateinit.
     */
    @After
    fun close() = TestDevice.stop(listOf(screen))

    private fun showGrid() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screen = it }.get()
        itemHeightPx = 50 * activity.resources.displayMetrics.density
        activity.setContent {
            val gridState = rememberLazyGridState()
            // List indices given to the callback count only items, not the header, so a move of
            // "a" to the second place is reported as 0 to 1.
            dragDropState = rememberGridDragDropState(gridState) { from, to ->
                moves += from to to
                items.add(to, items.removeAt(from))
            }
            // A header above the list, as a playlist's songs have their description and play buttons
            LazyVerticalGrid(GridCells.Fixed(1), Modifier.height(400.dp), state = gridState) {
                // The header is the same height as a row, so list item i starts at (i + 1) row
                // heights from the top.
                item { Box(Modifier.size(100.dp, 50.dp)) }
                // Keys are the strings themselves, which is why onDragStart is given "a" or "z".
                itemsIndexed(items, key = { _, it -> it }) { index, _ -> DraggableGridItem(dragDropState, index) { Box(Modifier.size(100.dp, 50.dp)) } }
            }
        }
        idle()
    }

    /** Presses the list's item at [index] and lets go, as a long press on its handle begins. */
    private fun press(index: Int) {
        val view = screen.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // One row height skips the header and a further half row lands mid-row. Index 0 at density
        // 2 gives 100 × 1.5 = 150 px, the middle of the span from 100 to 200 px.
        val y = itemHeightPx * (index + 1.5f)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 10f, y, 0)) }
        idle()
    }

    /**
     * Moves the paused main looper's clock on by 100 ms and runs whatever falls due, including
     * composition and layout.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun draggingAnItemOverTheNextOneMovesItThereInTheList() {
        showGrid()
        press(0)
        dragDropState.onDragStart("a")
        // One full row height carries "a" over "b".
        dragDropState.onDrag(Offset(0f, itemHeightPx))
        idle()
        // Dragged over the header, it stays in the list
        dragDropState.onDrag(Offset(0f, -2 * itemHeightPx))
        idle()

        // Only one move is recorded, so dragging toward the header did not move "a" up again.
        assertEquals(listOf(0 to 1), moves)
        assertEquals(listOf("b", "a", "c", "d"), items)

        dragDropState.onDragInterrupted()
        // Interrupting ends the drag and clears the dragged index.
        assertNull(dragDropState.draggingItemIndex)
    }

    @Test
    fun aSmallDragOrAnUnknownKeyMovesNothing() {
        showGrid()
        press(0)
        dragDropState.onDragStart("a")
        // A fifth of a row is 10.dp, which does not reach the next row's position.
        dragDropState.onDrag(Offset(0f, itemHeightPx / 5))
        dragDropState.onDragInterrupted()
        // "z" is not a key in the grid, so this drag has no item to move even after two row
        // heights.
        dragDropState.onDragStart("z")
        dragDropState.onDrag(Offset(0f, itemHeightPx * 2))
        idle()

        assertEquals(emptyList<Pair<Int, Int>>(), moves)
        assertEquals(listOf("a", "b", "c", "d"), items)
    }
}
