/*
 * Renders the support settings section: a header, a beta-join entry shown only while
 * showBetaLinkFlow holds true, and a send-feedback entry. Tapping the beta entry sets local state
 * that opens BetaDialog, and the dialog's dismiss callback clears it again.
 */
package org.valnoria.ldsmusic.ux.settings.section

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ux.catalogs.BetaDialog
import org.valnoria.ldsmusic.ux.settings.SettingsUiState
import org.valnoria.mobile.ui.compose.material3.setting.Setting

@Composable
fun SupportSection(uiState: SettingsUiState) {
    val collectAsState by uiState.showBetaLinkFlow.collectAsStateWithLifecycle()
    // Kept with remember, so it lasts across recompositions but not across configuration changes,
    // which close an open dialog.
    val showBetaDialog = remember { mutableStateOf(false) }

    Setting.Header(stringResource(R.string.settings_section_support))
    if (collectAsState) {
        Setting.Clickable(
            headlineText = stringResource(R.string.settings_join_beta_link),
            supportingText = stringResource(R.string.settings_beta_banner_text),
            onClick = { showBetaDialog.value = true }
        )
    }

    Setting.Clickable(
        headlineText = stringResource(R.string.about_send_feedback),
        onClick = uiState.onSendFeedbackClicked
    )

    // The dialog comes after the entries but shows as an overlay rather than in the list.
    if (showBetaDialog.value) {
        BetaDialog(uiState.onJoinBeta) { showBetaDialog.value = false }
    }
}
