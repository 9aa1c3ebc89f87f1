/*
 * Draws a circular button with a shadow: a Box paints the shadow and fill colour, and a Material
 * IconButton inside it handles clicks, the enabled state and the icon tint.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.ui.theme.AppTheme

@Composable
public fun ElevatedIconButton(
    imageVector: ImageVector,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    containerColor: Color = AppTheme.colorScheme.primary,
    contentColor: Color = AppTheme.colorScheme.onPrimary,
    onClick: () -> Unit,
) {
    // Shadow comes before background; at 4 dp elevation shadow clips to CircleShape by default,
    // which trims the rectangular background fill to a circle.
    Box(
        modifier = modifier.shadow(4.dp, CircleShape).background(containerColor),
    ) {
        // Only the content colour is overridden, so disabling dims the icon while the Box's fill
        // stays the same.
        IconButton(
            colors = IconButtonDefaults.iconButtonColors(contentColor = contentColor),
            onClick = onClick,
            enabled = enabled,
        ) {
            Icon(
                imageVector = imageVector,
                contentDescription = contentDescription,
            )
        }
    }
}
