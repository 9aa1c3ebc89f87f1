package org.valnoria.mobile.ui.compose.material3.menu

import androidx.annotation.StringRes
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

/**
 * An entry of an overflow (dropdown) menu. [checkedIcon] is drawn at the end of a checked entry.
 */
sealed interface OverflowMenuItem {
    data class MenuItem(
        val text: @Composable () -> String,
        val icon: ImageVector? = null,
        val checkedIcon: ImageVector? = null,
        val onClick: () -> Unit,
    ) : OverflowMenuItem {
        constructor(
            @StringRes textResId: Int,
            icon: ImageVector? = null,
            checkedIcon: ImageVector? = null,
            onClick: () -> Unit,
        ) : this({ stringResource(textResId) }, icon, checkedIcon, onClick)
    }
}

/**
 * The entries of an open dropdown menu; a click closes the menu through [showMenu], then runs the
 * entry's action.
 */
@Composable
fun OverflowMenuItemsContent(
    overflowMenuItems: List<OverflowMenuItem>,
    showMenu: MutableState<Boolean>,
) {
    overflowMenuItems.forEach { item ->
        when (item) {
            is OverflowMenuItem.MenuItem -> DropdownMenuItem(
                text = { Text(item.text()) },
                leadingIcon = item.icon?.let { icon -> { Icon(icon, contentDescription = null) } },
                trailingIcon = item.checkedIcon?.let { icon -> { Icon(icon, contentDescription = null) } },
                onClick = {
                    showMenu.value = false
                    item.onClick()
                },
            )
        }
    }
}
