/*
 * Exposes the dismiss action string as a composable lambda.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import org.valnoria.ldsmusic.R

/**
 * It must be invoked from composable code.
 */
internal val showSongsNotAddedDialog4: @Composable () -> String = { stringResource(R.string.action_dismiss) }
