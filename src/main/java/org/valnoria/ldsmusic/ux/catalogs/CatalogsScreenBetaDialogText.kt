package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.sqlite.SQLite
import org.valnoria.ldsmusic.R

/**
 * Body text slot for the beta dialog, from settings_beta_dialog_text.
 */
internal val catalogsScreenBetaDialogText: @Composable () -> Unit = {
    Text(text = SQLite.stringResource(R.string.settings_beta_dialog_text))
}
