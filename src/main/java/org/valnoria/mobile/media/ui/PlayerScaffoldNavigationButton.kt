/*
 * Shows an icon button in a top bar's navigation slot, but only when a click handler is given.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

@Composable
internal fun PlayerScaffoldNavigationButton(
    navigationIcon: ImageVector,
    onNavigationClick: (() -> Unit)?,
) {
    // With a null handler nothing is emitted, so the slot stays empty. The content description
    // comes from the same string resource whatever icon is passed.
    onNavigationClick?.let {
        IconButton(
            onClick = it,
        ) {
            Icon(
                imageVector = navigationIcon,
                contentDescription = stringResource(R.string.top_app_bar_back),
            )
        }
    }
}
