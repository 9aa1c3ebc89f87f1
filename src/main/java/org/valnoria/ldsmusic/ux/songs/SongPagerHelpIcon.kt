/*
 * Draws an outlined help icon with a localized description. The AutoMirrored variant flips
 * horizontally in right-to-left layouts, so the glyph faces the reading direction.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import org.valnoria.ldsmusic.R

@Composable
fun SongPagerHelpIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Outlined.HelpOutline,
        contentDescription = stringResource(id = R.string.music_option_help)
    )
}
