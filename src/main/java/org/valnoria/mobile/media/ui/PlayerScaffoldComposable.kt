/*
 * Forwards one full set of scaffold arguments to a PlayerScaffold overload and adds no logic of
 * its own. That overload takes a title, a navigation icon and action slots.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import org.valnoria.ldsmusic.ux.main.NavState

/**
 * Each argument is bound by name. Nullable values such as state, onNavigationClick and actions
 * pass through unchanged, so any null handling happens in PlayerScaffold. Being private, this
 * function can only be called from this file.
 */
@Composable
private fun PlayerScaffoldComposable(
    title: @Composable () -> Unit,
    modifier: Modifier,
    navigationIcon: ImageVector,
    onNavigationClick: (() -> Unit)?,
    hideNavigation: Boolean,
    hidePlayer: Boolean,
    snackbarHost: @Composable () -> Unit,
    actions: (@Composable RowScope.() -> Unit)?,
    floatingActionButton: @Composable () -> Unit,
    state: PlayerState?,
    navState: NavState,
    mediumTopAppBar: Boolean,
    content: @Composable (PaddingValues) -> Unit,
) { PlayerScaffold(title = title, modifier = modifier, navigationIcon = navigationIcon, onNavigationClick = onNavigationClick, hideNavigation = hideNavigation, hidePlayer = hidePlayer, snackbarHost = snackbarHost, actions = actions, floatingActionButton = floatingActionButton, state = state, navState = navState, mediumTopAppBar = mediumTopAppBar, content = content) }
