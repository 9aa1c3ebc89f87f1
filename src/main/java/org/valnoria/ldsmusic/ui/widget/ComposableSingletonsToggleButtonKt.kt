/*
 * Holds one shared composable lambda that draws the text "Aa" in the sans-serif font family, kept
 * in an object val so it is built once.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$ToggleButtonKt` {
    internal val `lambda$-568738382`: @Composable () -> Unit =
        {
            Text(
                text =
                    "Aa",
                fontFamily =
                    FontFamily.SansSerif,
            )
        }
}
