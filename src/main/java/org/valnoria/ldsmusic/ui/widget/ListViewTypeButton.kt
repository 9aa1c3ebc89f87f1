/*
 * Renders a drop-down picker for switching between list view types, shown only when there is more
 * than one option. A text button shows the selected type's icon and label; tapping it opens a menu
 * listing every option, and picking one passes that type to onViewTypeChanged.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.model.db.types.ListViewType
import org.valnoria.mobile.ui.compose.material3.menu.OverflowMenuItem
import org.valnoria.mobile.ui.compose.material3.menu.OverflowMenuItemsContent

@Composable
fun ListViewTypeButton(
    viewOptions: List<ListViewType>,
    onViewTypeChanged: (ListViewType) -> Unit,
    selectedViewType: ListViewType
) {
    // With zero or one option nothing is drawn, so a single-view screen shows no button.
    if (viewOptions.size > 1) {

        // Remembered across recompositions; the button sets it true, dismissal sets it false, and
        // it is also handed to OverflowMenuItemsContent.
        val expanded = remember { mutableStateOf(false) }
        // Rebuilt on each recomposition, one item per option in list order, each bound to its own
        // type.
        val sortOptionsMenuItem = viewOptions.map { type ->
            OverflowMenuItem.MenuItem(textResId = type.labelStringId, icon = type.icon) { onViewTypeChanged(type) }
        }
        // The Box lets the DropdownMenu anchor to the button's position.
        Box {
            TextButton(
                onClick = { expanded.value = true },
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    // The leading icon has no description, so the arrow icon carries the label
                    // instead.
                    Icon(imageVector = selectedViewType.icon, contentDescription = null)
                    val label = stringResource(selectedViewType.labelStringId)
                    Text(label)
                    Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = label)
                }
            }

            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false }
            ) {
                OverflowMenuItemsContent(sortOptionsMenuItem, expanded)
            }
        }
    }
}
