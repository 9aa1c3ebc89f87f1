/*
 * Row content for a font-size decrease control: the letter A followed by a downward arrow icon,
 * laid out by the row that receives it. The icon's description comes from a string resource.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

val musicOptionBoxLambdaMinus1272773884: @Composable (RowScope.() -> Unit) = {
    Text("A")
    Icon(
        imageVector = MusicFont.ArrowDownward,
        contentDescription = stringResource(R.string.music_option_font_size_decrease)
    )
}
