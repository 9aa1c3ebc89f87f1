/*
 * Forwards a ready-built topAppBar slot, the layout flags and the player state by name to the
 * PlayerScaffold overload that accepts a whole top bar instead of its parts.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.valnoria.ldsmusic.ux.main.NavState

/**
 * No navigation icon, actions or medium-bar flag are passed here, so the caller must build all of
 * those into topAppBar beforehand.
 */
@Composable
private fun PlayerScaffoldInner(
    topAppBar: @Composable () -> Unit,
    modifier: Modifier,
    hideNavigation: Boolean,
    hidePlayer: Boolean,
    snackbarHost: @Composable () -> Unit,
    floatingActionButton: @Composable () -> Unit,
    state: PlayerState?,
    navState: NavState,
    content: @Composable (PaddingValues) -> Unit,
) { PlayerScaffold(topAppBar = topAppBar, modifier = modifier, hideNavigation = hideNavigation, hidePlayer = hidePlayer, snackbarHost = snackbarHost, floatingActionButton = floatingActionButton, state = state, navState = navState, content = content) }
