/*
 * Draws a close icon with a localized accessibility label.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

@Composable
private fun SearchTopAppBarClearIcon() {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = stringResource(R.string.search_clear_acc)
    )
}
