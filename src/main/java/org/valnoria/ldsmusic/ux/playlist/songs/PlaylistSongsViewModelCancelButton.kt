/*
 * Supplies the localized cancel label for the delete dialog's dismiss button, resolved during
 * composition.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

@get:Composable
internal val PlaylistSongsViewModel.deleteDialogDismissButtonText: String
    inline get() = stringResource(R.string.action_cancel)
