/*
 * Gives a dialog text slot: a Text showing the settings_beta_dialog_text string resource in the
 * current locale.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

internal val catalogsScreenBetaDialogText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.settings_beta_dialog_text))
}
