/*
 * Shows a ToggleButton with a fixed label in the given selection state and ignores its clicks.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun TogglePreviewContent(
    isSelected: Boolean,
) {
    ToggleButton(
        text = { Text("Selection") },
        selected = isSelected,
        onClicked = {},
    )
}
