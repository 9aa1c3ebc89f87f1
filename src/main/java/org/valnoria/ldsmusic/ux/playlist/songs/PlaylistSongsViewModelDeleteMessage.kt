/*
 * Supplies the localized body text of the playlist delete dialog; the getter must run inside
 * composition.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

@get:Composable
internal val PlaylistSongsViewModel.deleteDialogMessage: String
    inline get() = stringResource(R.string.playlist_delete_dialog_message)
