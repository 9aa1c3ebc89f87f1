// Stand-in for the SeeScore notation library (uk.co.dolphin_com.sscore), a proprietary renderer
// that no registry here serves. Written from the app's calls; only the members the app uses.
package uk.co.dolphin_com.sscore

import android.graphics.Canvas

/**
 * One laid-out system (a line of staves) of a score, made only by [SScore.layout].
 */
abstract class SSystem internal constructor() {
    abstract fun bounds(): Size

    abstract fun draw(canvas: Canvas, typefaceLoader: TypefaceLoader, at: Point, scale: Float, argb: Int, highlight: Any?)
}
