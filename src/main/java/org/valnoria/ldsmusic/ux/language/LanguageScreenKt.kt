/*
 * Shows the language selection list inside the app's main scaffold, with a page title and a back
 * action, and wires it to a Hilt-provided view model. LanguageScreen hands the model the previous
 * back stack entry before it reads the ui state. It then lets the model's navigation events and
 * dialog state drive the NavController and dialogs. A preview renders the same content with empty
 * flows and no-op callbacks.
 */
@file:JvmName("LanguageScreenKt")

package org.valnoria.ldsmusic.ux.language

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import kotlinx.coroutines.flow.MutableStateFlow
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ux.MainAppScaffoldWithNavBar
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarTitle
import org.valnoria.mobile.ui.compose.material3.dialog.HandleDialogUiState
import org.valnoria.mobile.ui.compose.material3.language.LanguageSelectionContent
import org.valnoria.mobile.ui.compose.material3.language.LanguageSelectionUiState
import org.valnoria.mobile.ui.compose.navigation.HandleNavigation

@Composable
fun LanguageContent(
    uiState: LanguageSelectionUiState,
    onBack: () -> Unit,
) {
    MainAppScaffoldWithNavBar(
        title = { AppBarTitle(stringResource(R.string.languages_page_title)) },
        onNavigateBack = onBack,
        content = {
            LanguageSelectionContent(
                uiState = uiState,
                innerPadding = null,
            )
        }
    )
}

@Composable
internal fun LanguageScreen(
    navController: NavController,
    model: LanguageViewModel = hiltViewModel(),
) {
    // This is reassigned on each recomposition, before the ui state is read, so the model sees the
    // entry below this screen on the back stack.
    model.previousBackStackEntry = navController.previousBackStackEntry
    val uiState = model.uiState
    LanguageContent(
        uiState = uiState,
        onBack = { navController.popBackStack() },
    )
    HandleNavigation(model, navController)
    // The progress of a language's catalog install, which a tap on a language not yet downloaded starts
    HandleDialogUiState(model.dialogUiStateFlow)
}

/**
 * Gives a null selection, an empty string, an empty map and callbacks that ignore their arguments,
 * which is enough to render the preview.
 */
private val languageSelectionUiStatePreview = LanguageSelectionUiState(MutableStateFlow(null), MutableStateFlow(""), MutableStateFlow(emptyMap()), {}, { _, _ -> }, { _, _ -> })

@Preview
@Composable
private fun LanguageContentPreview() {
    AppTheme {
        LanguageContent(
            uiState = languageSelectionUiStatePreview,
            onBack = remember { {} },
        )
    }
}
