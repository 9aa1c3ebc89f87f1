/*
 * Displays a list that shows each named font family in its own face at the current text size, with
 * a back button and an overflow menu in the top bar. FontsScreen gets a Hilt-provided view model
 * and passes its UI state to FontsContent. FontsContent collects three state flows with lifecycle
 * awareness. Changes to the size, the families or the menu items then recompose the screen while
 * it is at least started.
 */
package org.valnoria.ldsmusic.ux.settings.fonts

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.PreviewDynamicColors
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.flow.MutableStateFlow
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.mobile.ui.compose.material3.menu.OverflowMenu

@Composable
fun FontsScreen(
    navController: NavController,
    model: FontsScreenViewModel = hiltViewModel(),
) {
    // Only the holder is read here and its flows are collected inside FontsContent, so that
    // function works with any FontsScreenUiState, as the preview does with fixed MutableStateFlow
    // values.
    val uiState = model.uiState

    // Going back pops the navigation back stack, which returns to the destination that opened this
    // screen.
    FontsContent(uiState) { navController.popBackStack() }
}

@Composable
fun FontsContent(
    uiState: FontsScreenUiState,
    onBack: () -> Unit = {},
) {
    // Each collected value starts from the StateFlow's current value, so the first frame already
    // has a size and a list before any new emission.
    val fontSize by uiState.fontSizeFlow.collectAsStateWithLifecycle()
    val fontFamilies by uiState.fontFamiliesFlow.collectAsStateWithLifecycle()
    val overflowMenuItems by uiState.overflowMenuItemsFlow.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Preferences") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Default.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = {
                    OverflowMenu(overflowMenuItems, icon = Icons.Default.FormatSize)
                },
                modifier = Modifier.padding(end = 16.dp),
            )
        },
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(paddingValues),
        ) {
            // Each pair is split into its display name and family. The float size becomes sp, so
            // 20f gives 20.sp, which still follows the system font scale.
            items(fontFamilies) { (name, family) ->
                ListItem(
                    headlineContent = {
                        Text(name, fontSize = fontSize.sp, fontFamily = family)
                    },
                )
            }
        }
    }
}

@PreviewDynamicColors
@PreviewFontScale
@Composable
private fun Preview(fontFamilies: List<Pair<String, FontFamily>>) {
    AppTheme {
        FontsContent(
            FontsScreenUiState(
                fontSizeFlow = MutableStateFlow(20f),
                fontFamiliesFlow = MutableStateFlow(fontFamilies),
                overflowMenuItemsFlow = MutableStateFlow(emptyList()),
            ),
        )
    }
}
