/*
 * Draws a selection toggle: an outlined button when selected, a plain text button otherwise. Both
 * get the same modifier and label and report clicks through one callback.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ToggleButton(
    text: @Composable () -> Unit,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClicked: (Boolean) -> Unit,
) {
    // Each branch passes onClicked the selected value it was drawn with, so true comes only from
    // the outlined button.
    if (selected) {
        OutlinedButton(
            onClick = { onClicked(true) },
            modifier = modifier,
            content = { text() },
        )
    } else {
        TextButton(
            onClick = { onClicked(false) },
            modifier = modifier,
            content = { text() },
        )
    }
}
