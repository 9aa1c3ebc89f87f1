/*
 * Button label slot showing settings_beta_dialog_action_confirm, typed with a RowScope receiver so
 * it fits a Material3 button's row-scoped content parameter.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

internal val catalogsScreenConfirmButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.settings_beta_dialog_action_confirm))
}
