/*
 * Pairs a mutable scale with a view translation for one transform.
 */
package org.valnoria.pdf

import android.graphics.PointF

class PdfPageViewScaleAndTranslate(
    var scale: Float,
    val vTranslate: PointF,
)
