/*
 * Previews two filter chips side by side in the light theme, one unselected and one selected, so
 * both looks can be compared; their value changes do nothing.
 */
package org.valnoria.ldsmusic.ui.widget.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
private fun FilterChipWrapperPreview() = JasmineThemePreview(lightMode = true) {
    // Padded 8 dp, with 4 dp between the chips and their tops aligned.
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each label names the chip's own selected state.
        FilterChipWrapper(
            label = "!selected",
            onValueChange = {},
            selected = false,
        )

        FilterChipWrapper(
            label = "selected",
            onValueChange = {},
            selected = true,
        )
    }
}
