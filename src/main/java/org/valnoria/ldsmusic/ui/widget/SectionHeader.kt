package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.ui.theme.AppTheme

/**
 * Draws label as a full-width Surface row, padded 16 dp horizontally and 12 dp vertically in the
 * theme's bodyLarge style. A null label draws nothing; a null padding draws the text unpadded.
 */
@Composable
fun SectionHeader(
    label: String?,
    modifier: Modifier = Modifier,
    padding: PaddingValues? = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
) {
    if (label != null) {
        Surface(modifier) {
            Text(
                label,
                Modifier.fillMaxWidth().let { if (padding != null) it.padding(padding) else it },
                style = AppTheme.typography.bodyLarge,
            )
        }
    }
}
