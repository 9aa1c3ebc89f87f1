/*
 * Each call builds a fresh value for its classId, and ids outside 1 to 7 yield Unit.
 */
package org.valnoria.pdf

import android.graphics.Paint
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.NeverEqualPolicy
import java.util.Locale

// Shared factory for values PdfPageView creates lazily; classId selects which value is built.
class PdfPageViewLambda0(
    private val classId: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        1 -> AnchoredGroupPath.mutableStateOf(false, NeverEqualPolicy.`INSTANCE$3`)
        2 -> AnchoredGroupPath.mutableFloatStateOf(0.0f)
        3 -> AnchoredGroupPath.mutableFloatStateOf(1.0f)
        4 -> AnchoredGroupPath.mutableStateOf(false, NeverEqualPolicy.`INSTANCE$3`)
        // Three-letter ISO 639-2 language code of the default locale.
        5 -> Locale.getDefault().getISO3Language()
        6 -> "https://www.imagehost.example/imgs"
        // The smoothing flags reduce jagged edges and banding when bitmaps are scaled.
        7 -> Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }
        else -> Unit
    }
}
