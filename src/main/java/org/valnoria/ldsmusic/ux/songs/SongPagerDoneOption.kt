/*
 * Shows a check-mark icon followed by the localized done label. As a RowScope extension, it can
 * only be called inside a Row, which places the two side by side.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import org.valnoria.ldsmusic.R

@Composable
fun RowScope.SongPagerDoneOption() {
    Icon(
        imageVector = Icons.Filled.Check,
        contentDescription = stringResource(id = R.string.action_done)
    )
    // With maxLines = 1 and the default overflow, a longer translation is cut off rather than
    // wrapped onto a second line.
    Text(
        text = stringResource(id = R.string.action_done),
        maxLines = 1
    )
}
