/*
 * Packs the arguments of one ListItemTextHeader call into a function of composer and changed flags
 * that redraws that header with the stored values when invoked.
 */
package org.valnoria.mobile.ui.compose.material3.text

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import kotlin.Function2

internal class ListItemTextHeaderComposable(
    val text: String,
    val modifier: Modifier,
    val color: Color,
    val style: TextStyle,
    val padding: PaddingValues,
    changed: Int,
) : Function2<@ParameterName(name = "\$composer") Composer, @ParameterName(name = "\$changed") Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The incoming changed value is not forwarded; updateChangedFlags(1) is passed instead, so
        // the stored arguments go through with that fixed flag value whatever the caller reports.
        ListItemTextHeader(text, modifier, color, style, padding, composer, updateChangedFlags(1))
    }
}
