/*
 * Exposes one localized string resource as a composable lambda.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import org.valnoria.ldsmusic.R

/**
 * It can only be invoked inside a composition, because stringResource is composable.
 */
internal val showSongsNotAddedDialog1: @Composable () -> String = { stringResource(R.string.playlist_dialog_add_songs_incomplete) }
