/*
 * Wraps PlayerScaffold with the app's usual defaults: an auto-sized AppBarTitle built from a plain
 * string, an optional add button, and player and navigation state read from composition locals.
 * The caller's content receives padding values from the scaffold.
 */
package org.valnoria.ldsmusic.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ux.main.LocalNavState
import org.valnoria.ldsmusic.ux.main.NavState
import org.valnoria.mobile.media.ui.LocalPlayerState
import org.valnoria.mobile.media.ui.PlayerState

/**
 * The defaults for state and navState come from whatever LocalPlayerState and LocalNavState
 * provide at the call site, so LocalNavState yields null when no provider sits above.
 */
@Composable
fun SMAppScaffold(
    title: String,
    onNavigationClick: (() -> Unit)? = null,
    onFloatingActionButtonClicked: (() -> Unit)? = null,
    actions: (@Composable (RowScope.() -> Unit))? = null,
    state: PlayerState? = LocalPlayerState.current,
    navState: NavState? = LocalNavState.current,
    content: @Composable (paddingValues: PaddingValues) -> Unit,
) {
    // The FAB lambda is always passed, but it emits nothing when onFloatingActionButtonClicked is
    // null, so no add button shows.
    PlayerScaffold(
        title = { AppBarTitle(title) },
        onNavigationClick = onNavigationClick,
        autoSizeTitle = true,
        actions = actions,
        fabContent = { if (onFloatingActionButtonClicked != null) FloatingActionButton(onClick = onFloatingActionButtonClicked) { Icon(imageVector = Icons.Rounded.Add, contentDescription = "Add") } },
        state = state,
        navState = navState,
        content = content,
    )
}

@Preview
@Composable
private fun SMAppScaffoldPreview() {
    // With no providers here, the scaffold gets the locals' default values and empty content.
    AppTheme(false) {
        SMAppScaffold(title = "App Scaffold") {

        }
    }
}
