/*
 * Shows a playlist description clipped to two lines, with a more/less label overlaid on its
 * bottom-right corner that toggles full length. The line count reported by each text layout
 * decides whether the label appears, and tapping it flips a local expanded flag that sets the
 * text's maxLines.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme

@Composable
fun PlaylistDescription(description: String) {
    // An empty or whitespace-only description renders nothing, not even the padded box.
    if (description.isBlank())
        return

    // Written by onTextLayout after each layout pass, so the label can only appear from the
    // recomposition after the first layout.
    var lineCount by remember { mutableStateOf(0) }
    var expanded by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Collapsed, maxLines caps the reported lineCount at 2; expanded, the count reflects the
        // full text.
        Text(
            description,
            maxLines = if (expanded) Int.MAX_VALUE else 2,
            onTextLayout = { lineCount = it.lineCount }
        )
        // Because the collapsed count never exceeds 2, every description that reaches a second
        // line gets the label, and it stays when expanded so the text can collapse again.
        if (lineCount >= 2)
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .clickable { expanded = !expanded },
                verticalAlignment = Alignment.Top,
            ) {
                // A 24dp gradient from transparent to the surface color fades the text under the
                // label's left edge.
                Spacer(
                    modifier = Modifier
                        .width(24.dp)
                        .fillMaxHeight(1f)
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color.Transparent,
                                    AppTheme.colorScheme.surface
                                )
                            )
                        )
                )
                // The opaque background hides the description text the label overlaps.
                Text(
                    text = stringResource(if (expanded) R.string.playlist_detail_action_less else R.string.playlist_detail_action_more),
                    modifier = Modifier
                        .background(AppTheme.colorScheme.background, RectangleShape)
                        .padding(start = 6.dp),
                    fontWeight = FontWeight.Medium,
                    color = AppTheme.colorScheme.primary
                )
            }
    }
}
