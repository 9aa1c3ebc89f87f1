/*
 * Stores a composable lambda that draws the Material close icon with a localized content
 * description.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

@Suppress("ktlint")
internal val displayOptionsBannerCloseIcon =
    @androidx.compose.runtime.Composable {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.action_close)
        )
    }
