/*
 * Renders a settings row that shows the selected option, with a dropdown that lists options by
 * index. The caller owns the selected index and receives picks through onValueChange, while only
 * the menu's open/closed flag is kept here. Picking an item reports its index and then closes the
 * menu.
 */
package org.valnoria.ldsmusic.ux.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/**
 * List item showing the current option; tapping it opens a dropdown to pick one of [optionCount] options.
 */
@Composable
fun Choice(
    value: Int,
    onValueChange: (Int) -> Unit,
    optionCount: Int,
    leadingContent: (@Composable () -> Unit)?,
    optionText: @Composable (Int) -> Unit,
) {
    // Only menu visibility is remembered across recompositions; the row always shows whatever
    // value the caller passes in.
    var showOptions by remember { mutableStateOf(false) }
    // Tapping the row toggles the flag, so a second tap closes an open menu.
    Box(
        modifier = Modifier.clickable { showOptions = !showOptions },
        contentAlignment = Alignment.TopStart,
    ) {
        ListItem(
            headlineContent = { Text("Label") },
            supportingContent = { optionText(value) },
            leadingContent = leadingContent,
        )
        // Positioned from the Box's top-start corner, shifted 58dp to the right.
        DropdownMenu(
            expanded = showOptions,
            onDismissRequest = { showOptions = false },
            offset = DpOffset(58.dp, 0.dp),
        ) {
            // Options are the indices 0 until optionCount, and optionText must accept each of
            // them; an optionCount of 0 gives an empty menu.
            repeat(optionCount) { index ->
                DropdownMenuItem(
                    text = { optionText(index) },
                    onClick = {
                        onValueChange(index)
                        showOptions = false
                    },
                )
            }
        }
    }
}
