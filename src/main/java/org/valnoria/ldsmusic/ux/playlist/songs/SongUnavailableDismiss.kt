/*
 * Composable provider of the dismiss label for the song-unavailable message, resolved from
 * resources when called in composition.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

@Suppress("PrivatePropertyName")
internal val SongUnavailableDismiss: @Composable () -> String = { stringResource(R.string.action_dismiss) }
