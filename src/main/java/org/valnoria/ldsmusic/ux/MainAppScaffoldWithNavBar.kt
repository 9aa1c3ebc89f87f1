package org.valnoria.ldsmusic.ux

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.valnoria.ldsmusic.ui.widget.appbar.AppTopAppBar

/**
 * The scaffold of the main screens. Without a [topBar] of its own, a screen gets a top app bar with [title], a back
 * button when [onNavigateBack] is given, and [actions]. [content] is laid out inside the bars.
 */
@Composable
fun MainAppScaffoldWithNavBar(
    title: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    onNavigateBack: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    topBar: @Composable () -> Unit = { AppTopAppBar(title = title, actions = actions, onNavigationClick = onNavigateBack) },
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    hideNavigationBar: Boolean = false,
    content: @Composable () -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
    ) { innerPadding ->
        Box(Modifier.fillMaxSize().padding(innerPadding)) {
            content()
        }
    }
}
