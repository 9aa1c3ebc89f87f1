/*
 * Holds a composable lambda that resolves the shared OK action label.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

internal val ViewPlaylistFailedOk = @Composable {
    stringResource(R.string.action_ok)
}
