/*
 * Composable provider of the ignore action label; the string resource is resolved each time it is
 * called during composition.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

@Suppress("PrivatePropertyName")
internal val IgnoreLabel: @Composable () -> String = { stringResource(R.string.action_ignore) }
