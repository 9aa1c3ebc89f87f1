package org.valnoria.ldsmusic.ux

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.valnoria.ldsmusic.ux.main.LocalMainViewModel
import org.valnoria.ldsmusic.ux.main.MainViewModel
import org.valnoria.ldsmusic.ux.main.NavBarItem
import org.valnoria.media.ux.mediaplayer.AnchoredMediaPlayer
import org.valnoria.media.ux.mediaplayer.PlayerSizeDefaults
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.valnoria.ldsmusic.ui.widget.appbar.AppTopAppBar

/**
 * The scaffold of the main screens. Without a [topBar] of its own, a screen gets a top app bar with [title], a back
 * button when [onNavigateBack] is given, and [actions]. [content] is laid out inside the bars. Inside MainActivity the
 * anchored player and, unless [hideNavigationBar], the navigation bar stand at the bottom.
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
    val mainViewModel = LocalMainViewModel.current
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = {
            if (mainViewModel != null) {
                Column {
                    AnchoredMediaPlayer(state = mainViewModel.anchoredMediaPlayerUiState, minHeight = PlayerSizeDefaults.miniArtworkSize.dp, visible = true)
                    if (!hideNavigationBar) MainNavigationBar(mainViewModel)
                }
            }
        },
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
    ) { innerPadding ->
        Box(Modifier.fillMaxSize().padding(innerPadding)) {
            content()
        }
    }
}

/**
 * The tabs of [NavBarItem], the one MainViewModel has selected marked; a click selects a tab.
 */
@Composable
private fun MainNavigationBar(viewModel: MainViewModel) {
    val selectedItem by viewModel.selectedNavBarFlow.collectAsStateWithLifecycle()
    NavigationBar {
        NavBarItem.entries.forEach { item ->
            NavigationBarItem(
                selected = item == selectedItem,
                onClick = { viewModel.onNavBarItemSelected(item) },
                icon = { Icon(item.icon, contentDescription = null) },
                label = { Text(stringResource(item.labelResId)) },
            )
        }
    }
}
