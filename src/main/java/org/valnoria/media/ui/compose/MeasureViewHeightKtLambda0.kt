/*
 * Acts as a two-argument function whose behaviour depends on classId. With id 0 it is a subcompose
 * measure policy: it measures viewToMeasure without bounds, sums the heights, converts the sum to
 * Dp, passes it to content, and then lays out the first content measurable at that measurable's
 * own size. With any other id it treats the first argument as a Composer and calls
 * MeasureViewHeight with the same two lambdas.
 */
package org.valnoria.media.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.fastSumBy

class MeasureViewHeightKtLambda0 private constructor(
    val classId: Int,
    val viewToMeasure: @Composable () -> Unit,
    val content: @Composable (Dp) -> Unit,
) : (Any?, Any?) -> Any? {

    /**
     * Sets the measuring case.
     */
    constructor(
        viewToMeasure: @Composable () -> Unit,
        content: @Composable (Dp) -> Unit,
    ) : this(0, viewToMeasure, content)

    /**
     * Sets the MeasureViewHeight case; i is not stored.
     */
    constructor(
        viewToMeasure: @Composable () -> Unit,
        content: @Composable (Dp) -> Unit,
        i: Int,
    ) : this(1, viewToMeasure, content)

    /**
     * Case 0 measures [viewToMeasure] and hands its total height to [content];
     * any other case restarts MeasureViewHeight.
     */
    override fun invoke(
        first: Any?,
        second: Any?,
    ): Any? {
        when (classId) {
            0 -> {
                // The casts throw ClassCastException if the arguments are not a
                // SubcomposeMeasureScope and a Constraints.
                val scope = first as SubcomposeMeasureScope
                val constraints = second as Constraints

                val sum =
                    scope.subcompose(slotId = "viewToMeasure", content = viewToMeasure).fastSumBy {
                        // An empty Constraints() has no bounds, so each child reports its natural
                        // height; children of 40px and 24px give a sum of 64.
                        it.measure(constraints = Constraints()).height
                    }
                // The scope's density converts the pixel sum, so 64px at density 2 becomes 32.dp.
                val measuredHeight = with(scope) { sum.toDp() }

                // Only the first content measurable is measured, with the incoming constraints;
                // any further ones are dropped.
                val measuredPlaceable =
                    scope
                        .subcompose(
                            slotId = "content",
                            content = { content(measuredHeight) }
                        ).firstOrNull()
                        ?.measure(constraints = constraints)

                return when (measuredPlaceable) {
                    // If content emits nothing, the layout is 0 by 0 and places nothing.
                    null -> scope.layout(0, 0) {}
                    else ->
                        scope.layout(
                            width = measuredPlaceable.width,
                            height = measuredPlaceable.height,
                            alignmentLines = mapOf(),
                            placementBlock = { measuredPlaceable.place(0, 0) },
                        )
                }
            }
            else -> {
                // This branch runs for any id other than 0, and first must be a Composer.
                MeasureViewHeight(viewToMeasure, content, first as Composer, updateChangedFlags(55))
                return Unit
            }
        }
    }
}
