/*
 * Composable provider of the song-unavailable title, resolved from resources each time it is
 * called in composition.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

@Suppress("PrivatePropertyName")
internal val SongUnavailableTitle: @Composable () -> String = { stringResource(R.string.song_unavailable) }
