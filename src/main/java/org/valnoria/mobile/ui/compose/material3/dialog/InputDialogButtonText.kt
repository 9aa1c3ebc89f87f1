/*
 * Holds a fixed label string and color so that a dialog button row can draw that label as a Text.
 */
package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Text and color are set once, and every call to invoke draws the same label.
 */
internal class InputDialogButtonText(
    private val text: String,
    private val color: Color
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(text = text, color = color)
    }
}
