/*
 * Renders the account header and a single account row whose text and click action follow the
 * signed-in state from AccountUtil. SignInSection only passes the flow and callbacks from
 * SettingsUiState into AccountSettings, which collects the flow and picks the click action.
 */
package org.valnoria.ldsmusic.ux.settings.section

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlinx.coroutines.flow.StateFlow

import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.auth.AccountUtil
import org.valnoria.ldsmusic.ux.settings.SettingsUiState
import org.valnoria.mobile.ui.compose.material3.setting.Setting

@Composable
fun SignInSection(uiState: SettingsUiState) {
    Setting.Header(stringResource(R.string.settings_account))
    AccountSettings(
        flow = uiState.accountSettingsStateFlow,
        onSignOut = uiState.onSignOut,
        onSignIn = uiState.onSignInClicked,
    )
}

@Composable
fun AccountSettings(flow: StateFlow<AccountUtil.AccountSettingsState>, onSignOut: () -> Unit, onSignIn: () -> Unit) {
    val accountState by flow.collectAsStateWithLifecycle()

    // Both branches show the same primary and secondary text from the state, and only the click
    // target changes. A signed-in user tapping the row triggers onSignOut; a signed-out user
    // triggers onSignIn.
    when (accountState.isSignedIn) {
        true -> Setting.Clickable(
            headlineText = accountState.primaryText,
            supportingText = accountState.secondaryText,
            onClick = { onSignOut() },
        )

        false -> Setting.Clickable(
            headlineText = accountState.primaryText,
            supportingText = accountState.secondaryText,
            onClick = { onSignIn() },
        )
    }
}
