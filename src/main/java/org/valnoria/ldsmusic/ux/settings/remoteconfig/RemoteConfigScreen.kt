/*
 * Shows a settings screen that lists remote config entries as plain text rows. RemoteConfigScreen
 * gets the view model from Hilt, takes its ui state, builds a back callback that pops the
 * navigation stack, and hands both to RemoteConfigContent. RemoteConfigContent collects the
 * StateFlow of lines and renders one list row per string inside the app scaffold, with the
 * navigation bar hidden. The preview passes a fixed MutableStateFlow, so the content renders
 * without a view model.
 */
package org.valnoria.ldsmusic.ux.settings.remoteconfig

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.flow.MutableStateFlow
import org.valnoria.ldsmusic.ux.MainAppScaffoldWithNavBar

@Composable
fun RemoteConfigScreen(
    navController: NavController,
    viewModel: RemoteConfigViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState
    // Keyed on navController, so the same lambda instance is kept across recompositions and is
    // rebuilt only when the controller changes.
    val onBackClick = remember<() -> Unit>(navController) { { navController.popBackStack() } }

    RemoteConfigContent(
        uiState = uiState,
        onBackClick = onBackClick,
    )
}

@Composable
fun RemoteConfigContent(
    uiState: RemoteConfigUiState,
    onBackClick: () -> Unit = {},
) {
    // Collection pauses while the lifecycle is below STARTED, and each new list from the view
    // model triggers a recomposition.
    val configValues by uiState.configValuesFlow.collectAsStateWithLifecycle()

    MainAppScaffoldWithNavBar(
        title = { Text(text = "Remote Config") },
        onNavigateBack = onBackClick,
        hideNavigationBar = true,
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Rows are keyed by position, so duplicate strings each get their own row.
            items(configValues) { value ->
                ListItem(headlineContent = { Text(text = value) })
            }
        }
    }
}

@Preview
@Composable
private fun RemoteConfigContentPreview() {
    val list = listOf(
        "* android_latest_version: 1.0.0",
        "* betaBanner: false",
    )
    RemoteConfigContent(uiState = RemoteConfigUiState(configValuesFlow = MutableStateFlow(list)))
}
