/*
 * Renders the font-style sample string in the generic sans-serif family. It differs from the serif
 * sample only in font family.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily

import org.valnoria.ldsmusic.R

@Composable
fun SongPagerSansSerifSample() {
    Text(
        text = stringResource(id = R.string.music_option_font_style_sample),
        fontFamily = FontFamily.SansSerif,
    )
}
