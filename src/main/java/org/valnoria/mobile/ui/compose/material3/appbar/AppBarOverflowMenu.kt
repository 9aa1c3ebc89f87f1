/*
 * Draws a top app bar's overflow menu: a button that opens a dropdown. AppBarOverflowMenu strips
 * Icon entries and hands the rest to OverflowMenu. OverflowMenu keeps whether the menu is open in
 * remembered state and draws one row or divider per entry.
 */
package org.valnoria.mobile.ui.compose.material3.appbar

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

/**
 * The overflow menu of a top app bar: only the overflow entries of [menuItems] are listed; icons
 * belong in the bar itself.
 */
@Composable
fun AppBarOverflowMenu(
    menuItems: List<AppBarMenuItem>,
    modifier: Modifier = Modifier,
) {
    // For example, [Icon, OverflowMenuItem, OverflowDivider] reaches OverflowMenu as
    // [OverflowMenuItem, OverflowDivider]. A list of icons only becomes empty, so no button is
    // drawn.
    OverflowMenu(menuItems = menuItems.filter { it !is AppBarMenuItem.Icon }, modifier = modifier)
}

/**
 * A "more options" button that opens a menu of [menuItems]. Picking an item closes the menu
 * before its action runs. Nothing is drawn for an empty list.
 */
@Composable
fun OverflowMenu(
    menuItems: List<AppBarMenuItem>,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    if (menuItems.isEmpty()) return
    var expanded by remember { mutableStateOf(false) }
    Box(modifier) {
        IconButton(onClick = { expanded = true }) {
            // Without a contentDescription, the icon is read out with the shared more-options
            // string.
            Icon(Icons.Filled.MoreVert, contentDescription ?: stringResource(R.string.uikit_more_options))
        }
        // A tap outside or a back press only clears the flag; no entry's action runs.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Icon entries still draw here as text rows with a leading icon, for callers that call
            // OverflowMenu directly. Their text lambda is composable, so it is called inside the
            // text slot.
            menuItems.forEach { menuItem ->
                when (menuItem) {
                    is AppBarMenuItem.OverflowMenuItem -> DropdownMenuItem(
                        text = { Text(stringResource(menuItem.resId)) },
                        leadingIcon = menuItem.icon?.let { icon -> { Icon(icon, contentDescription = null) } },
                        onClick = {
                            expanded = false
                            menuItem.onClick()
                        },
                    )
                    is AppBarMenuItem.OverflowDivider -> HorizontalDivider()
                    is AppBarMenuItem.Icon -> DropdownMenuItem(
                        text = { Text(menuItem.text()) },
                        leadingIcon = { Icon(menuItem.imageVector, contentDescription = null) },
                        onClick = {
                            expanded = false
                            menuItem.action()
                        },
                    )
                }
            }
        }
    }
}
