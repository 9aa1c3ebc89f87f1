/*
 * Shows header labels as a vertical index strip, skipping labels so they fit the height, and turns
 * a drag or tap position into the nearest shown header. Layout callbacks record each shown label's
 * center y, the first label's height and the column height. One effect, keyed on the two heights,
 * recomputes the stride between shown labels. Another effect, keyed on the touch y, picks the
 * closest recorded center and reports its header through onHeaderSelected only when the selection
 * changes.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import org.valnoria.ldsmusic.model.ui.ListElement

@Composable
fun QuickScroll(
    headers: List<ListElement.Header>,
    modifier: Modifier = Modifier,
    onHeaderSelected: (ListElement.Header) -> Unit,
) {
    // Maps a header index to its label's center y in the column. Entries are added or overwritten
    // by layout but never removed, so after the stride grows the map can still hold indices that
    // are no longer shown.
    val letterOffsetsMap = remember { mutableStateMapOf<Int, Float>() }
    // Starting at -1 means a first touch nearest index 0 also fires the callback.
    var selectedHeaderIndex by remember { mutableIntStateOf(-1) }

    var currentY by remember { mutableFloatStateOf(0f) }

    var spaceAvailable by remember { mutableIntStateOf(0) }
    var spaceRequired by remember { mutableIntStateOf(0) }
    // Stride between shown headers. Starting at 1 composes every label on the first pass, so
    // header 0 can be measured before the stride is computed.
    var lettersOffset by remember { mutableIntStateOf(1) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .pointerInput(Unit) {
                detectVerticalDragGestures { change, _ ->
                    currentY = change.position.y
                    // Marks each drag change as consumed so other pointer handlers see it as
                    // already handled.
                    change.consume()
                }
            }
            .pointerInput(Unit) {
                detectTapGestures { tapOffset ->
                    currentY = tapOffset.y
                }
            }
            .onGloballyPositioned {
                // Measured before the padding modifier, so this is the outer height of the strip.
                spaceAvailable = it.size.height
            }
            .padding(horizontal = 8.dp),
    ) {
        headers.forEachIndexed { index, header ->
            // only every lettersOffset-th header fits into the available height
            if (index.mod(lettersOffset) == 0) {
                Text(
                    text = header.label,
                    lineHeight = 0.2.sp,
                    modifier = Modifier
                        .onGloballyPositioned {
                            letterOffsetsMap[index] = it.boundsInParent().center.y
                            if (index == 0) {
                                // The height of header 0 stands in for the height of every label.
                                spaceRequired = it.size.height
                            }
                        }
                )
            }
        }
    }

    LaunchedEffect(spaceAvailable, spaceRequired) {
        // Waits until the column has a measured height, which also avoids dividing by zero.
        if (spaceAvailable > 0) {
            // Integer division, so the ratio truncates. For example, 30 headers of 40 px in 600 px
            // give 30*40/600 = 2, so every third label is shown; a ratio of 1 shows every second
            // label and only a ratio of 0 keeps every label.
            val requiredAvailabilityRatio = headers.size * spaceRequired / spaceAvailable
            val offset = if (requiredAvailabilityRatio > 0) 1 + requiredAvailabilityRatio else 1
            lettersOffset = offset
        }
    }

    LaunchedEffect(currentY) {
        // pick the header whose label center is closest to the touched position
        val map = letterOffsetsMap.filterKeys { it.mod(lettersOffset) == 0 }
            .map { (i, offset) -> i to abs(offset - currentY) }
        val newSelectedIndex = map.minByOrNull { it.second }?.first

        val visibleHeaders = headers.filterIndexed { index, _ -> index.mod(lettersOffset) == 0 }

        // A shown index is a multiple of the stride, so dividing by the stride gives its position
        // in visibleHeaders: with stride 3, index 6 maps to visibleHeaders[2], which is
        // headers[6]. The size check skips stale indices beyond the current list.
        if (newSelectedIndex != null && selectedHeaderIndex != newSelectedIndex && visibleHeaders.size > newSelectedIndex / lettersOffset) {
            selectedHeaderIndex = newSelectedIndex
            onHeaderSelected(visibleHeaders[newSelectedIndex / lettersOffset])
        }
    }
}

@Composable
private fun Preview(list: List<ListElement.Header>) {
    // Renders the strip with a callback that does nothing.
    QuickScroll(headers = list, onHeaderSelected = {})
}
