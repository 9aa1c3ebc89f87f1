/*
 * Draws the background revealed behind a downloads row while it is swiped. This is a full-size,
 * error-coloured box with a delete icon, or nothing when the item is not in the catalog.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme

internal class DownloadsSwipeBackground(
    private val isItemInCatalog: Boolean,
) : @Composable (RowScope.() -> Unit) {
    @Composable
    override fun RowScope.invoke() {
        // Without catalog membership, the swipe reveals an empty area.
        if (isItemInCatalog) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(color = AppTheme.colorScheme.error, shape = RectangleShape)
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Modifier.align overrides the box's TopStart alignment, placing the icon
                // vertically centred at the end edge, inset by the 20 dp horizontal padding.
                Icon(
                    Icons.Default.Delete,
                    contentDescription = stringResource(R.string.action_delete),
                    modifier = Modifier.align(Alignment.CenterEnd),
                    tint = AppTheme.colorScheme.onError,
                )
            }
        }
    }
}
