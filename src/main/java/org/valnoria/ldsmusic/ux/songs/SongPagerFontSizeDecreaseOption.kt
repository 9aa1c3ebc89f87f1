/*
 * Pairs a small sample text with a downward arrow inside the caller's Row. Unlike the done and
 * reset options, the text comes before the icon.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import org.valnoria.ldsmusic.R

@Composable
fun RowScope.SongPagerFontSizeDecreaseOption() {
    // The 10.sp size is below the 14.sp used by the increase option, so the pair previews smaller
    // against larger. Both still scale with the system font setting.
    Text(
        text = stringResource(id = R.string.music_option_font_size_sample),
        fontSize = 10.sp
    )
    Icon(
        imageVector = Icons.Filled.ArrowDownward,
        contentDescription = stringResource(id = R.string.music_option_font_size_decrease)
    )
}
