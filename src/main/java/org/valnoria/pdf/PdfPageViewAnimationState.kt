/*
 * Holds start and end scale, focus points and a timestamp for one animation.
 */
package org.valnoria.pdf

import android.graphics.PointF

class PdfPageViewAnimationState(
    val scaleStart: Float,
    val scaleEnd: Float,
    val sourceCenterEnd: PointF,
    val viewFocusStart: PointF,
    val viewFocusEnd: PointF,
    val time: Long,
)
