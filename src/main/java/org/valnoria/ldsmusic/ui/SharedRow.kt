/*
 * Draws a compact status row pairing a small outlined Language icon with a text label, both drawn
 * in the theme's outline color. The row reads the share-success string resource for both the icon
 * description and the visible text, and it takes no parameters or state.
 */
package org.valnoria.ldsmusic.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme

@Composable
fun SharedRow() {
    // Padding is uneven: 16dp at the start, 8dp on top, and 4dp at the end and bottom.
    // CenterVertically centres the 18dp icon against the label's line height.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 4dp end padding on the icon is the only gap between icon and label.
        Icon(
            imageVector = Icons.Outlined.Language,
            contentDescription = stringResource(R.string.playlist_share_success),
            modifier = Modifier
                .padding(end = 4.dp)
                .size(18.dp),
            tint = AppTheme.colorScheme.outline,
        )
        Text(
            text = stringResource(R.string.playlist_share_success),
            style = AppTheme.typography.labelLarge,
            color = AppTheme.colorScheme.outline,
        )
    }
}
