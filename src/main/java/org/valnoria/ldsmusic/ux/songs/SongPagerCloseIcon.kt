/*
 * Draws the filled Material close glyph with a localized spoken description. It takes no receiver,
 * so it can be placed in any layout.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import org.valnoria.ldsmusic.R

@Composable
fun SongPagerCloseIcon() {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = stringResource(id = R.string.action_close)
    )
}
