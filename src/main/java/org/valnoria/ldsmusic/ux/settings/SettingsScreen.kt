/*
 * Builds the settings screen. SettingsScreen gets a view model and passes its uiState to
 * SettingsContent. It also connects dialogs, navigation, lifecycle events and a sign-in launcher
 * to that model. SettingsContent wraps the content in a scrollable Scaffold with a top bar and a
 * snackbar host. ScaffoldContent shows an optional display-options banner above the sign-in,
 * support, info and developer sections, in that fixed order. One SnackbarHostState is created in
 * SettingsContent and passed down, so the developer section can show messages in the Scaffold's
 * host.
 */
package org.valnoria.ldsmusic.ux.settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import org.valnoria.ldsaccount.ux.okta.contract.ChurchSignInResultContract
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.auth.HandleSignInEvents
import org.valnoria.mobile.ui.compose.material3.dialog.HandleDialogUiState
import org.valnoria.mobile.ui.compose.navigation.HandleNavigation
import org.valnoria.ldsmusic.ui.compose.HandleLifecycle
import org.valnoria.ldsmusic.ui.widget.DisplayOptionsBanner
import org.valnoria.ldsmusic.ui.widget.appbar.AppTopAppBar
import org.valnoria.ldsmusic.ux.settings.section.DeveloperSection
import org.valnoria.ldsmusic.ux.settings.section.InfoSection
import org.valnoria.ldsmusic.ux.settings.section.SignInSection
import org.valnoria.ldsmusic.ux.settings.section.SupportSection

@Composable
fun SettingsScreen(
    navController: NavController,
    model: SettingsViewModel = hiltViewModel(),
) {
    val uiState = model.uiState
    // The launcher has to be registered during composition, before any sign-in flow starts. Only a
    // successful result reaches onSignInSuccessful, so a cancelled or failed sign-in leaves the
    // state unchanged.
    val signInAccountLauncher = rememberLauncherForActivityResult(ChurchSignInResultContract()) { result ->
        if (result.successful) {
            uiState.onSignInSuccessful()
        }
    }

    SettingsContent(
        uiState = uiState,
        onBack = navController::popBackStack,
    )

    HandleDialogUiState(uiState.dialogUiStateFlow)
    HandleNavigation(model, navController)
    HandleLifecycle(model::handleLifecycle)

    // Sign-in is started from state, through showSignInFlow, and onSignInReset is passed along
    // with it, rather than from a direct click.
    HandleSignInEvents(signInAccountLauncher, uiState.showSignInFlow, uiState.onSignInReset)
}

@Composable
fun SettingsContent(
    uiState: SettingsUiState,
    onBack: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // remember keeps the same SnackbarHostState across recompositions, so messages queued by the
    // developer section survive when the screen recomposes.
    val snackbarHostState = remember { SnackbarHostState() }

    // Scroll comes before padding in the modifier chain, so the scaffold insets scroll with the
    // content instead of framing it.
    Scaffold(
        topBar = {
            AppTopAppBar(stringResource(R.string.action_settings), onNavigationClick = onBack)
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { scaffoldPadding ->
        ScaffoldContent(uiState, snackbarHostState, Modifier.verticalScroll(scrollState).padding(scaffoldPadding))
    }
}

@Composable
fun ScaffoldContent(
    state: SettingsUiState,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED. The banner appears only while the
    // latest value is true.
    val showDisplayOptionBanner by state.showDisplayOptionBannerFlow.collectAsStateWithLifecycle()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showDisplayOptionBanner) {
            DisplayOptionsBanner(state.onCloseDisplayOptionBanner)
        }
        SignInSection(state)
        SupportSection(state)
        InfoSection(state)
        DeveloperSection(state, snackbarHostState)
    }
}
