/*
 * Exposes the localized cancel action label as a string that can only be read during composition.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

@get:Composable
internal val playlistSongsCancel: String
    get() = stringResource(R.string.action_cancel)
