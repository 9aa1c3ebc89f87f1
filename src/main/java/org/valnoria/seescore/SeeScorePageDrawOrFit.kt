/*
 * Draws score systems and fits title text, each as a single-argument lambda. drawSongSystem hands
 * a system to the score library's draw call with a fixed point and the given color.
 * SeeScorePageDrawOrFit picks its behavior through its constructor. The system form draws into a
 * DrawScope's native canvas. The font form acts as a text layout callback: it shrinks the title
 * each time the text overflows, and sets the done flag once the text fits or the next step would
 * not stay above the minimum.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.valnoria.seescore

import androidx.compose.runtime.MutableState
import android.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.times
import uk.co.dolphin_com.sscore.Point
import uk.co.dolphin_com.sscore.SSystem
import uk.co.dolphin_com.sscore.TypefaceLoader

/**
 * Draws a laid-out score system on [canvas] in [color].
 */
fun drawSongSystem(system: SSystem, typefaceLoader: TypefaceLoader, canvas: Canvas, color: Color) {
                val nativeCanvas = canvas
                // The point and the 1.0f value are fixed, so only the system, loader and color
                // vary between calls.
                val point = Point(1.0f, 1.0f)
                // The Compose color becomes a packed ARGB int for the native draw call.
                val argb = color.toArgb()
                val loader = typefaceLoader
                system.draw(nativeCanvas, loader, point, 1.0f, argb, null)
}

/**
 * Either draws a score system on a canvas, or shrinks a title's font until it fits.
 * [packedValue] is the draw color or the smallest allowed font size.
 */
class SeeScorePageDrawOrFit private constructor(
    private val lambdaId: Int,
    private val packedValue: Long,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Unit {

    /**
     * The font form uses id 1 and keeps the minimum size as a packed TextUnit.
     */
    constructor(minFontSize: Long, textStyle: MutableState<TextStyle>, doGoodFit: MutableState<Boolean>) :
        this(1, minFontSize, textStyle, doGoodFit)

    /**
     * The draw form uses id 0 and keeps the color's packed bits, which are rebuilt with
     * Color(packedValue.toULong()) when drawing.
     */
    constructor(system: SSystem, typefaceLoader: TypefaceLoader, color: Long) :
        this(0, color, system, typefaceLoader)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?) {
        // Any id other than 0 takes the font-fitting branch.
        when (lambdaId) {
            0 -> {
                val scope = obj as DrawScope
                drawSongSystem(first as SSystem, second as TypefaceLoader, scope.drawContext.canvas.nativeCanvas, Color(packedValue.toULong()))
            }
            else -> {
                val result = obj as TextLayoutResult
                // The text overflows
                // when its paragraph is wider than the laid-out box.
                val overflows = result.size.width < result.multiParagraph.width
                val doGoodFit = second as MutableState<Boolean>
                if (overflows) {
                    val textStyle = first as MutableState<TextStyle>
                    val fontSize = textStyle.value.spanStyle.fontSize
                    // An unspecified size cannot be scaled, so the style must hold a concrete font
                    // size.
                    if (fontSize.isUnspecified) {
                        throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
                    }
                    // 90% of the current size, keeping the unit type
                    val shrunk = 0.9f * fontSize
                    // Comparing TextUnits needs matching unit types, so the minimum must use the
                    // style's unit, for example sp against sp.
                    val minimum = TextUnit(packedValue)
                    // Worked example: 20 sp becomes 18 sp. With a 12 sp minimum the steps go 18,
                    // 16.2, 14.58 and 13.12. The next step, 11.81, is not above 12, so the size
                    // stays at 13.12 and fitting stops.
                    if (shrunk > minimum) {
                        // Each write replaces the whole style, and only the font size differs from
                        // the previous one.
                        textStyle.value = textStyle.value.copy(fontSize = shrunk)
                    } else {
                        // At the minimum the text may still overflow, but the flag is set anyway
                        // so fitting ends.
                        doGoodFit.value = true
                    }
                } else {
                    doGoodFit.value = true
                }
            }
        }
    }
}
