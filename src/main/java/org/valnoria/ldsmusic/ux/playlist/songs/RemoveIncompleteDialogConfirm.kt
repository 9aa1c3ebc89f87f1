/*
 * Composable provider of the confirm button text for the remove-incomplete dialog, resolved from
 * resources whenever it is called in composition.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

@Suppress("PrivatePropertyName")
internal val RemoveIncompleteDialogConfirm: @Composable () -> String = { stringResource(R.string.playlist_songs_remove_incomplete_dialog_action_confirm) }
