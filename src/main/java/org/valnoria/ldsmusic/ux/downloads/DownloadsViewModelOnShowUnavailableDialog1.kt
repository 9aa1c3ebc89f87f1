/*
 * Composable lambda that resolves the song_unavailable string resource during composition.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

internal val DownloadsViewModelOnShowUnavailableDialog1: @Composable () -> String = {
  stringResource(R.string.song_unavailable)
}
