/*
 * Composable lambda resolving the action_dismiss string resource; it works only inside a
 * composition.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

internal val DownloadsViewModelOnShowUnavailableDialog2: @Composable () -> String = {
  stringResource(R.string.action_dismiss)
}
