/*
 * Shows an icon button that opens a dropdown of menu entries. One remembered MutableState holds
 * whether the menu is open: the button sets it, the dropdown's dismiss request clears it, and
 * OverflowMenuItemsContent clears it when an entry is tapped.
 */
package org.valnoria.mobile.ui.compose.material3.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A button showing [icon] that opens a dropdown menu of [overflowMenuItems].
 */
@Composable
fun OverflowMenu(
    overflowMenuItems: List<OverflowMenuItem>,
    icon: ImageVector = Icons.Filled.MoreVert,
) {
    // The same state object is passed to OverflowMenuItemsContent, so a tapped entry can close the
    // menu itself.
    val showMenu = remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { showMenu.value = true }) {
            Icon(icon, contentDescription = null)
        }
        // Called on a tap outside the menu or a back press, so the menu closes without running any
        // entry.
        DropdownMenu(expanded = showMenu.value, onDismissRequest = { showMenu.value = false }) {
            OverflowMenuItemsContent(overflowMenuItems, showMenu)
        }
    }
}
