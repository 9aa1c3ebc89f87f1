/*
 * Composable lambda that reads the localized message text for the remove-playlist dialog.
 */
package org.valnoria.ldsmusic.ux.playlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

private val removeDialogMessage: @Composable () -> String = {
    stringResource(R.string.playlist_remove_dialog_message)
}
