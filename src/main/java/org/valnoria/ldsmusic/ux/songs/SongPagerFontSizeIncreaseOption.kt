/*
 * Mirrors the decrease option, pairing a larger sample text with an upward arrow inside the
 * caller's Row.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import org.valnoria.ldsmusic.R

@Composable
fun RowScope.SongPagerFontSizeIncreaseOption() {
    // At 14.sp against the decrease option's 10.sp, the same sample string visibly shows the
    // larger end. The sp unit still follows the user's font scale.
    Text(
        text = stringResource(id = R.string.music_option_font_size_sample),
        fontSize = 14.sp
    )
    Icon(
        imageVector = Icons.Filled.ArrowUpward,
        contentDescription = stringResource(id = R.string.music_option_font_size_increase)
    )
}
