/*
 * Composable lambda that reads the ignore action's label from string resources, so it must run
 * during composition.
 */
package org.valnoria.ldsmusic.ux.playlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

private val ToggleEditModeIgnore2: @Composable () -> String = {
  stringResource(id = R.string.action_ignore)
}
