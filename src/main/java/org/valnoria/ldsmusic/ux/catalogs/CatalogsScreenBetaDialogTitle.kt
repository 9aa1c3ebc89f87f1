package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.sqlite.SQLite
import org.valnoria.ldsmusic.R

/**
 * Title slot for the beta dialog, taken from settings_beta_dialog_title.
 */
internal val catalogsScreenBetaDialogTitle: @Composable () -> Unit = {
    Text(text = SQLite.stringResource(R.string.settings_beta_dialog_title))
}
