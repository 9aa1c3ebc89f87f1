/*
 * Renders a text button that shows the current sort type's description with a drop-down arrow.
 * Tapping it opens a menu of the given sort options, and picking one passes that type to
 * onSetSortType.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.model.db.types.SongListSortType
import org.valnoria.mobile.ui.compose.material3.menu.OverflowMenuItem.MenuItem
import org.valnoria.mobile.ui.compose.material3.menu.OverflowMenuItemsContent

@Composable
fun SortByButton(
    sortOptions: List<SongListSortType>,
    onSetSortType: (SongListSortType) -> Unit,
    selectedSortType: SongListSortType?,
) {
    // Nothing is drawn when there are fewer than two options or no selected type, so a single sort
    // choice gets no button.
    if (sortOptions.size > 1 && selectedSortType != null) {
        // This open flag is shared with OverflowMenuItemsContent through showMenu.
        val expanded = remember { mutableStateOf(false) }

        // Keying remember on the callback and type keeps each item's click lambda the same across
        // recompositions until either changes.
        val sortOptionsMenuItem = sortOptions.map { t ->
            MenuItem(t.labelStringId, t.icon, null, remember(onSetSortType, t) { { onSetSortType(t) } })
        }

        Box(contentAlignment = Alignment.TopStart) {
            TextButton(onClick = { expanded.value = true }) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // One string serves as both the visible label and the arrow icon's content
                    // description.
                    val sortByDescription = stringResource(selectedSortType.descriptionStringId)
                    Text(sortByDescription)
                    Icon(
                        Icons.Filled.ArrowDropDown,
                        contentDescription = sortByDescription,
                    )
                }
            }
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
            ) {
                OverflowMenuItemsContent(
                    overflowMenuItems = sortOptionsMenuItem,
                    showMenu = expanded,
                )
            }
        }
    }
}
