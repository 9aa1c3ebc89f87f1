/*
 * Shows a restore icon followed by the localized reset-to-default label, side by side in the
 * caller's Row.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SettingsBackupRestore
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import org.valnoria.ldsmusic.R

@Composable
fun RowScope.SongPagerResetToDefaultOption() {
    Icon(
        imageVector = Icons.Filled.SettingsBackupRestore,
        contentDescription = stringResource(id = R.string.music_option_reset_to_default)
    )
    // The same string serves as the icon description and the visible label. Text longer than two
    // lines ends in an ellipsis instead of making the row taller.
    Text(
        text = stringResource(id = R.string.music_option_reset_to_default),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
