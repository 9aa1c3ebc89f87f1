/*
 * Exposes the incomplete-add message string as a composable lambda.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import org.valnoria.ldsmusic.R

/**
 * stringResource is composable, so this lambda can only run inside a composition.
 */
internal val showSongsNotAddedDialog2: @Composable () -> String = { stringResource(R.string.playlist_dialog_add_songs_incomplete_message) }
