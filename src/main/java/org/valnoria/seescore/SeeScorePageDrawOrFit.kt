package org.valnoria.seescore

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.AndroidCanvas_androidKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.work.WorkerFactory
import uk.co.dolphin_com.sscore.Point
import uk.co.dolphin_com.sscore.SSystem
import uk.co.dolphin_com.sscore.TypefaceLoader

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
     * Fit mode: packedValue holds the smallest font size the title may shrink to.
     */
    constructor(minFontSize: Long, textStyle: MutableState<TextStyle>, doGoodFit: MutableState<Boolean>) :
        this(1, minFontSize, textStyle, doGoodFit)

    /**
     * Draw mode: packedValue holds the packed draw color.
     */
    constructor(system: SSystem, typefaceLoader: TypefaceLoader, color: Long) :
        this(0, color, system, typefaceLoader)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?) {
        when (lambdaId) {
            0 -> {
                val scope = obj as DrawScope
                val nativeCanvas = AndroidCanvas_androidKt.getNativeCanvas(scope.drawContext.canvas)
                // The system is drawn at a one-pixel offset with scale 1.
                val point = Point(1.0f, 1.0f)
                val argb = ColorKt.toArgb_8_81llA(packedValue)
                val loader = second as TypefaceLoader
                (first as SSystem).draw(nativeCanvas, loader, point, 1.0f, argb, null)
            }
            else -> {
                val result = obj as TextLayoutResult
                // The width is taken from the upper 32 bits of the packed size. The text overflows
                // when its paragraph is wider than the laid-out box.
                val overflows = (result.size shr 32).toInt() < result.multiParagraph.width
                val doGoodFit = second as MutableState<Boolean>
                if (overflows) {
                    val textStyle = first as MutableState<TextStyle>
                    val fontSize = textStyle.value.spanStyle.fontSize
                    // Scaling needs a concrete size, so an unspecified size is rejected.
                    if (WorkerFactory.isUnspecified__R2X_6o(fontSize)) {
                        throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
                    }
                    // 90% of the current size, keeping the unit type
                    val shrunk = WorkerFactory.pack((TextUnit.getValue_impl(fontSize) * 0.9).toFloat(), 0xff00000000L and fontSize)
                    val minimum = packedValue
                    WorkerFactory.checkArithmetic_NB67dxo(shrunk, minimum)
                    // Shrinking stops before the minimum would be reached. With a 12sp minimum and
                    // a 13sp current size, 11.7sp is not larger than 12sp, so 13sp is kept and the
                    // fit is marked done.
                    if (TextUnit.getValue_impl(shrunk).compareTo(TextUnit.getValue_impl(minimum)) > 0) {
                        // Only the font size changes. The new style triggers another layout, and
                        // that layout calls this again until the text fits.
                        textStyle.value = TextStyle.`copy_p1EtxEg$default`(textStyle.value, 0L, shrunk, null, null, 0L, 0L, null, 16777213)
                    } else {
                        doGoodFit.value = true
                    }
                } else {
                    // Text that already fits ends the loop immediately.
                    doGoodFit.value = true
                }
            }
        }
    }
}
