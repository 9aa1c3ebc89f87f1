/*
 * Shows a form for naming and describing a new playlist. CreatePlaylistScreen gets the view model,
 * passes its uiState to a stateless content composable, and hands navigation, dialog state and
 * lifecycle events to shared helpers. The content reads the name and description flows and sends
 * each edit back through uiState callbacks after sentence-casing it. The create action is enabled
 * only once the name has visible text.
 */
package org.valnoria.ldsmusic.ux.playlist.create

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.compose.HandleLifecycle
import org.valnoria.mobile.ui.compose.material3.dialog.HandleDialogUiState
import org.valnoria.mobile.ui.compose.navigation.HandleNavigation
import org.valnoria.ldsmusic.ux.MainAppScaffoldWithNavBar
import org.valnoria.ldsmusic.ui.widget.appbar.AppTopAppBar
import org.valnoria.ldsmusic.util.ext.toSentenceCase

@Composable
fun CreatePlaylistScreen(
    navController: NavController,
    viewModel: CreatePlaylistViewModel = hiltViewModel(),
) {
    // The content receives only uiState and a back callback, so it can be rendered without a view
    // model or NavController.
    CreatePlaylistScreenContent(
        uiState = viewModel.uiState,
        onBack = navController::popBackStack
    )

    HandleNavigation(viewModel, navController)
    HandleDialogUiState(viewModel.uiState.dialogUiStateFlow)
    // The bound reference means lifecycle events reach this specific view model instance.
    HandleLifecycle(viewModel::handleLifecycle)
}

@Composable
internal fun CreatePlaylistScreenContent(
    uiState: CreatePlaylistUiState,
    onBack: () -> Unit,
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, and each
    // new value recomposes the fields.
    val playlistName by uiState.playlistNameFlow.collectAsStateWithLifecycle()
    val playlistDescription by uiState.playlistDescriptionFlow.collectAsStateWithLifecycle()

    // Create stays disabled until the name contains a non-whitespace character; a name of "   "
    // keeps it off, so onCreatePlaylist cannot fire for a blank name.
    MainAppScaffoldWithNavBar(
        topBar = { AppTopAppBar(title = { Text(text = stringResource(R.string.new_playlist_page_title)) },
        navigationIcon = Icons.Default.Close,
        contentDescription = stringResource(R.string.close),
        onNavigationClick = onBack,
        actions = {
            TextButton(
                onClick = uiState.onCreatePlaylist,
                enabled = playlistName.isNotBlank(),
            ) {
                Text(text = stringResource(R.string.create))
            }
        }) }
    ) {
        // verticalScroll keeps both fields reachable when the column is taller than the available
        // space.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // The field shows the stored value, so the sentence-cased text is what the user sees.
            // The keyboard's Words capitalization is only a hint to the keyboard.
            OutlinedTextField(
                value = playlistName,
                onValueChange = {
                    val sentenceCased = it.toSentenceCase()
                    uiState.onPlaylistNameChanged(sentenceCased)
                },
                modifier = Modifier.fillMaxWidth(),
                label = {
                    Text(text = stringResource(R.string.playlist_name))
                },
                singleLine = true,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
            )

            // There is no singleLine, so newlines are accepted, and minLines reserves six lines of
            // height even when the field is empty.
            OutlinedTextField(
                value = playlistDescription,
                onValueChange = {
                    val sentenceCased = it.toSentenceCase()
                    uiState.onPlaylistDescriptionChanged(sentenceCased)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                label = {
                    Text(text = stringResource(R.string.description_optional))
                },
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                minLines = 6,
            )
        }
    }
}
