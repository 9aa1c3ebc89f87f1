/*
 * Holds a composable lambda that reads the cancel action's string from resources during
 * composition.
 */
package org.valnoria.ldsmusic.ux.playlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

private val RemoveSelectedPlaylistsCancelText2: @Composable () -> String = {
  stringResource(id = R.string.action_cancel)
}
