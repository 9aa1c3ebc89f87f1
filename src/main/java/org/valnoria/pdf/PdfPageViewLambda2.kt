package org.valnoria.pdf

import android.graphics.Paint

// Magenta paints for PdfPageView: classId 0 builds a filled text paint, any other id an outline paint.
class PdfPageViewLambda2(
    private val view: PdfPageView,
    private val classId: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        0 -> Paint().apply {
            textSize = view.px(12)
            // Both paints use this same colour value.
            color = -65281
            style = Paint.Style.FILL
        }
        else -> Paint().apply {
            color = -65281
            style = Paint.Style.STROKE
            strokeWidth = view.px(1)
        }
    }
}
