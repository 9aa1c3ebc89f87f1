/*
 * Shows an up and a down icon button in a row. Each click reports the given value with that value
 * plus or minus one, and the caller keeps the result.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * Up/down buttons; [onValueChange] receives the current value and the new value.
 */
@Composable
fun UpDownAccessibilityArrows(
    value: Int = 0,
    onValueChange: (Int, Int) -> Unit = { _, _ -> },
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Value 4 gives (4, 5), and Int.MAX_VALUE wraps to Int.MIN_VALUE. The value is not stored
        // here, so each tap sends (4, 5) again until a new value is passed.
        IconButton(onClick = { onValueChange(value, value + 1) }) {
            Icon(Icons.Default.KeyboardArrowUp, contentDescription = "Up")
        }
        // Value 4 gives (4, 3), and there is no lower bound, so 0 gives (0, -1).
        IconButton(onClick = { onValueChange(value, value - 1) }) {
            Icon(Icons.Default.KeyboardArrowDown, contentDescription = "Down")
        }
    }
}
