/*
 * Shows the playlist edit screen, with a name field, a description field and a save action.
 * EditPlaylistScreen takes its view model from Hilt, hands the model's uiState to the stateless
 * EditPlaylistScreenContent, and passes the model to the navigation and lifecycle helpers. The
 * content reads the name and description from StateFlows. Each edit goes back through the uiState
 * callbacks, and the fields show whatever value the flows emit next.
 */
package org.valnoria.ldsmusic.ux.playlist.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.text.input.KeyboardCapitalization
import org.valnoria.ldsmusic.ui.widget.appbar.AppTopAppBar
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.compose.HandleLifecycle
import org.valnoria.ldsmusic.ux.MainAppScaffoldWithNavBar
import org.valnoria.ldsmusic.util.ext.toSentenceCase
import org.valnoria.mobile.ui.compose.navigation.HandleNavigation

@Composable
fun EditPlaylistScreen(
    navController: NavController,
    model: EditPlaylistViewModel = hiltViewModel(),
) {
    // The state holder is read directly. Its values are flows, so the content recomposes from
    // their emissions rather than from this object changing.
    val uiState = model.uiState
    EditPlaylistScreenContent(
        uiState = uiState,
        onBack = navController::popBackStack,
    )

    // Both helpers receive the model, so its navigation requests and lifecycle events are handled
    // here rather than in the content.
    HandleNavigation(viewModel = model, navController = navController)
    HandleLifecycle(model::handleLifecycle)
}

@Composable
fun EditPlaylistScreenContent(
    uiState: EditPlaylistUiState,
    onBack: () -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the screen is below STARTED, and each new
    // emission recomposes the fields and the save button.
    val playlistName by uiState.playlistNameFlow.collectAsStateWithLifecycle()
    val playlistDescription by uiState.playlistDescriptionFlow.collectAsStateWithLifecycle()

    // Save is enabled only while the name is not blank, so a name of only spaces such as "   "
    // keeps it disabled. Close pops the back stack without calling any uiState callback.
    MainAppScaffoldWithNavBar(
        topBar = { AppTopAppBar(title = ComposableSingletons.appBarTitle,
        navigationIcon = Icons.Default.Close,
        contentDescription = stringResource(R.string.close),
        onNavigationClick = onBack,
        actions = {
            TextButton(
                onClick = uiState.onEditPlayList,
                enabled = playlistName.isNotBlank(),
            ) {
                ComposableSingletons.saveButtonText(this)
            }
        }) },
        content = {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Every keystroke is sentence-cased before it reaches the callback. The field then
                // shows the flow's value, not the raw input. The keyboard capitalization setting
                // is only a hint to the input method.
                OutlinedTextField(
                    value = playlistName,
                    onValueChange = { uiState.onPlaylistNameChanged(it.toSentenceCase()) },
                    modifier = Modifier.fillMaxWidth(),
                    label = ComposableSingletons.promptTitle,
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                    singleLine = true,
                )

                // The description is multi-line and at least six lines tall. Its vertical padding
                // also spaces it below the name field.
                OutlinedTextField(
                    value = playlistDescription,
                    onValueChange = { uiState.onPlaylistDescriptionChanged(it.toSentenceCase()) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    label = ComposableSingletons.promptDescription,
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                    minLines = 6,
                )
            }
        },
    )
}
