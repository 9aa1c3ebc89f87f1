/*
 * Supplies a stored composable lambda that draws the rounded close icon, labelled for
 * accessibility with the action_cancel string resolved at composition time.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import org.valnoria.ldsmusic.R

internal val betaBannerCloseIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Close,
        contentDescription = stringResource(R.string.action_cancel),
    )
}
