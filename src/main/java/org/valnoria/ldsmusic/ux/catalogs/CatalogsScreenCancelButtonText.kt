/*
 * Button label slot showing the action_cancel string; its RowScope receiver lets it be passed
 * straight to a Material3 button's content parameter.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

internal val catalogsScreenCancelButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.action_cancel))
}
