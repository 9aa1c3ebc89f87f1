/*
 * Maps detector callbacks onto the page view: double taps run its double-click callback, confirmed
 * single taps perform a click, and strong flings install an animation that recentres on a point
 * projected a quarter second ahead. Cases it does not handle fall back to the default listener.
 */
package org.valnoria.pdf

import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

// classId 0 handles double taps and flings for the page; other ids only handle single taps.
class PdfPageViewGestureListener(
    private val pageView: PdfPageView,
    private val classId: Int,
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        if (classId != 0) return super.onDoubleTap(e)
        pageView.doubleClickListener.invoke()
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Runs for every classId, and the detector calls it only after ruling out a double tap.
        pageView.performClick()
        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        if (classId != 0) return super.onFling(e1, e2, velocityX, velocityY)
        val v = pageView
        if (!v.isReady || v.isZooming || e1 == null) return super.onFling(e1, e2, velocityX, velocityY)
        // A drag of 50 px or less on both axes is not treated as a fling.
        if (abs(e1.x - e2.x) <= 50f && abs(e1.y - e2.y) <= 50f) return super.onFling(e1, e2, velocityX, velocityY)
        if (abs(velocityX) <= 500f && abs(velocityY) <= 500f) return super.onFling(e1, e2, velocityX, velocityY)
        // Projects a quarter second of motion, so a translate of 0 with a velocity of 2000 gives
        // an offset of 500.
        val offsetX = v.vTranslate.x + velocityX * 0.25f
        val offsetY = v.vTranslate.y + velocityY * 0.25f
        val momentum = PointF(offsetX, offsetY)
        // This is the source point that would sit at the view centre after that offset; for
        // example, a width of 1000, an offset of 500 and a scale of 2 give 0.
        val distX = (v.width / 2 - momentum.x) / v.currentScale
        val distY = (v.height / 2 - momentum.y) / v.currentScale
        val centerEnd = PointF(distX, distY)
        val cx = v.paddingLeft + (v.width - v.paddingLeft - v.paddingRight) / 2
        val cy = v.paddingTop + (v.height - v.paddingTop - v.paddingBottom) / 2
        // Keeps the current scale, clamped into the minScale..maxScale range.
        val targetScale = maxOf(v.minScale(), v.currentScale).coerceAtMost(v.maxScale)
        v.currentAnimation = PdfPageViewAnimationState(
            scaleStart = v.currentScale,
            scaleEnd = targetScale,
            sourceCenterEnd = centerEnd,
            viewFocusStart = PointF(
                centerEnd.x * v.currentScale + v.vTranslate.x,
                centerEnd.y * v.currentScale + v.vTranslate.y,
            ),
            viewFocusEnd = PointF(cx.toFloat(), cy.toFloat()),
            time = System.currentTimeMillis(),
        )
        v.invalidate()
        return true
    }
}
