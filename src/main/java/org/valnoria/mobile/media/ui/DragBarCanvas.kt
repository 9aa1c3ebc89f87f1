/*
 * Draws one rounded horizontal line whose length equals the given width, centred across the
 * drawing area.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

class DragBarCanvas(private val size: DpSize, private val color: Color) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // Half the width, on the x axis only. Subtracting and adding it around lineCenter
            // gives ends exactly size.width apart, so a 32 dp width gives ends 16 dp either side
            // of the centre.
            val halfLength = Offset((this@DragBarCanvas.size.width / 2).toPx(), 0.0f)
            val thickness = 3.dp
            // Line centered horizontally, placed one thickness above the bottom of the bar.
            val lineCenter = Offset(center.x, (this@DragBarCanvas.size.height - thickness).toPx())
            val start = lineCenter - halfLength
            val end = lineCenter + halfLength
            val strokeWidth = thickness.toPx()
            // Round caps add half the stroke (1.5 dp) past each end, so the painted line is 3 dp
            // longer than size.width.
            drawLine(color, start, end, strokeWidth, StrokeCap.Round)
        }
    }
}
