/*
 * Composable provider of the remove-incomplete dialog message, resolved from resources whenever it
 * is called in composition, so it follows the current configuration.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

@Suppress("PrivatePropertyName")
internal val RemoveIncompleteDialogMessage: @Composable () -> String = { stringResource(R.string.playlist_songs_remove_incomplete_dialog_message) }
