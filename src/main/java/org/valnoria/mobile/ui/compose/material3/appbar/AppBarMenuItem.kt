package org.valnoria.mobile.ui.compose.material3.appbar

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * An entry of a top app bar: an icon shown in the bar itself, or an item or divider in its
 * overflow menu.
 */
sealed interface AppBarMenuItem {
    data class Icon(
        val imageVector: ImageVector,
        val text: @Composable () -> String,
        val action: () -> Unit,
    ) : AppBarMenuItem

    data class OverflowMenuItem(
        @StringRes val resId: Int,
        val icon: ImageVector? = null,
        val onClick: () -> Unit,
    ) : AppBarMenuItem

    data object OverflowDivider : AppBarMenuItem
}
