/*
 * Holds two composable rows for settings screens, both built on a Material 3 ListItem.
 */
package org.valnoria.mobile.ui.compose.material3.setting

import androidx.compose.foundation.clickable
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Rows of a settings screen: a section header and a clickable row with an optional second line.
 */
object Setting {
    @Composable
    fun Header(text: String) {
        // Uses the theme's primary color and titleSmall, the same defaults ListItemTextHeader uses
        // for list headers.
        ListItem(headlineContent = { Text(text, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall) })
    }

    @Composable
    fun Clickable(headlineText: String, supportingText: String? = null, onClick: () -> Unit) {
        // The whole row takes the click. When supportingText is null, the supporting slot is null
        // and the row shows one line.
        ListItem(
            headlineContent = { Text(headlineText) },
            supportingContent = supportingText?.let { { Text(it) } },
            modifier = Modifier.clickable(onClick = onClick),
        )
    }
}
