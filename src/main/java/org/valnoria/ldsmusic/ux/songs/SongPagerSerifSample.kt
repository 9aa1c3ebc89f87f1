/*
 * Renders the same font-style sample string in the generic serif family, so it can be compared
 * directly with the sans-serif sample.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily

import org.valnoria.ldsmusic.R

@Composable
fun SongPagerSerifSample() {
    Text(
        text = stringResource(id = R.string.music_option_font_style_sample),
        fontFamily = FontFamily.Serif,
    )
}
