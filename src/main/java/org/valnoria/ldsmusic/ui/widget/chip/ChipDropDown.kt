/*
 * Shows a filter chip labelled with the checked option, which opens a dropdown listing every chip
 * item. Choosing an item closes the menu and reports that item to the caller.
 */
package org.valnoria.ldsmusic.ui.widget.chip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun ChipDropDown(chipItems: List<ChipItem>, onSelected: (ChipItem) -> Unit) {
    // The label comes from the first checked Selectable item, or is empty text if none is checked.
    val selectedText = chipItems.filterIsInstance<ChipItem.Selectable>().firstOrNull { it.checked }?.text.orEmpty()
    val expandedState = remember { mutableStateOf(false) }
    Box(modifier = Modifier) {
        FilterChipWrapper(
            text = selectedText,
            selected = true,
            onClick = { expandedState.value = !expandedState.value },
        )
        DropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = { expandedState.value = !expandedState.value },
            modifier = Modifier.width(IntrinsicSize.Max),
        ) {
            chipItems.forEach { chip ->
                val onClick = remember(chip, onSelected) {
                    {
                        // The menu closes before the callback runs.
                        expandedState.value = false
                        onSelected(chip)
                    }
                }
                chip.ShowDropdownMenuItem(onClick)
            }
        }
    }
}
