/*
 * Gives a dialog title slot: a Text showing the settings_beta_dialog_title string, looked up
 * through stringResource during composition.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

internal val catalogsScreenBetaDialogTitle: @Composable () -> Unit = {
    Text(text = stringResource(R.string.settings_beta_dialog_title))
}
