/*
 * A read-only outlined field that opens a menu of DropdownOption entries on tap. It keeps its own
 * open/closed flag, and the chosen entry goes back to the caller, who decides what the field shows
 * next.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/**
 * A read-only field showing [selectedItemText] under [label]; a tap opens the list of [items], and
 * picking one closes the list and hands it to [onValueChange].
 */
@Composable
fun DropdownList(
    selectedItemText: String,
    label: String,
    items: List<DropdownOption>,
    onValueChange: (DropdownOption) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The open flag is remembered per call site and starts closed. It is not saved across
    // configuration changes.
    var expanded by remember { mutableStateOf(false) }
    // Tapping the anchor field toggles the flag through onExpandedChange.
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }, modifier = modifier) {
        // onValueChange is empty because the field is read-only. Its text changes only when the
        // caller passes a new selectedItemText.
        OutlinedTextField(
            value = selectedItemText,
            onValueChange = {},
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable),
        )
        // Dismissing closes the menu without calling onValueChange.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The menu closes before the callback runs. An empty items list opens an empty menu.
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item.listValue) },
                    onClick = {
                        expanded = false
                        onValueChange(item)
                    },
                )
            }
        }
    }
}
