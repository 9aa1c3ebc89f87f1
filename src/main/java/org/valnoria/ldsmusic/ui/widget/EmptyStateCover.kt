/*
 * Draws a placeholder cover: a rounded box with a shadow, in the theme's outline-variant colour,
 * with a music-note icon in the outline colour at its centre.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme

@Composable
public fun EmptyStateCover(modifier: Modifier) {
    // clip = true trims the fill to the 4 dp corners; if the caller's modifier gives no size, the
    // box shrinks to the 35 dp icon.
    Box(
        modifier = modifier
            .shadow(3.dp, RoundedCornerShape(4.dp), clip = true)
            .background(AppTheme.colorScheme.outlineVariant),
    ) {
        Icon(
            modifier = Modifier.align(Alignment.Center).size(35.dp),
            imageVector = Icons.Filled.MusicNote,
            contentDescription = stringResource(R.string.missing_image_acc),
            tint = AppTheme.colorScheme.outline,
        )
    }
}
