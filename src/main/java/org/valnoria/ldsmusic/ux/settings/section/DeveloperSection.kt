/*
 * Renders the developer options block of the settings screen, but only while the developer-mode
 * flow emits true; otherwise it emits nothing. Each row reads its current value from a StateFlow
 * on SettingsUiState and forwards its click to a callback on that same object. The composable
 * keeps no state of its own apart from a coroutine scope for the snackbar.
 */
package org.valnoria.ldsmusic.ux.settings.section

import androidx.compose.material3.ListItem
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlinx.coroutines.launch

import android.app.Activity

import org.valnoria.ldsmusic.ux.settings.SettingsUiState
import org.valnoria.mobile.ui.compose.material3.setting.Setting

@Composable
fun DeveloperSection(
    uiState: SettingsUiState,
    snackbarHostState: SnackbarHostState,
) {
    val isInspectionMode = LocalInspectionMode.current
    // This scope is remembered across recompositions and is cancelled when the composable leaves
    // the composition, which also cancels a snackbar that is still showing.
    val coroutineScope = rememberCoroutineScope()
    // The other flows are collected inside this branch, so they are only subscribed while
    // developer mode is on. Turning it off drops the whole block on the next recomposition.
    if (uiState.developerModeFlow.collectAsStateWithLifecycle().value) {
        // No activity is available in inspection (preview) mode
        val activity = if (isInspectionMode) null else LocalContext.current as Activity
        val contentServerType = uiState.contentServerTypeFlow
            .collectAsStateWithLifecycle()
        val annotationServerType = uiState.annotationServerTypeFlow
            .collectAsStateWithLifecycle()
        val appStopDate by uiState.appStopDateFlow.collectAsStateWithLifecycle()
        Setting.Header("Developer Options")
        // When activity is null, as in a preview, the click does nothing; in a running app the
        // current Activity is passed to the callback.
        Setting.Clickable(
            headlineText = "Content Server Type",
            supportingText = contentServerType.value.name,
            onClick = { if (activity != null) uiState.onChangeContentServerTypeClicked(activity) },
        )
        // This row uses the same non-null activity check as the row above, so it also does nothing
        // in preview mode.
        Setting.Clickable(
            headlineText = "Annotation Server Type",
            supportingText = annotationServerType.value.name,
            onClick = { if (activity != null) uiState.onChangeAnnotationServerTypeClicked() },
        )
        Setting.Clickable(
            headlineText = "Information",
            supportingText = "Show details about content and catalogs",
            onClick = uiState.onAppDevInfoClicked,
        )
        Setting.Clickable(
            headlineText = "Work Manager Status",
            supportingText = "Show status of all background workers",
            onClick = uiState.onWorkManagerStatusClicked,
        )
        Setting.Clickable(
            headlineText = "Remote Config",
            supportingText = "Displays configuration obtained using remote config",
            onClick = uiState.onRemoteConfigClicked,
        )
        Setting.Clickable(
            headlineText = "Force Languages Update",
            supportingText = "Updates the list of available languages",
            onClick = uiState.onForceUpdateLanguagesClicked,
        )
        Setting.Clickable(
            headlineText = "Installed Fonts",
            supportingText = "Lists the installed fonts",
            onClick = uiState.onListInstalledFonts,
        )
        Setting.Clickable(
            headlineText = "Force Sync",
            supportingText = "Force the playlists to sync",
            onClick = uiState.onForceSync,
        )
        Setting.Clickable(
            headlineText = "New Feature Sync Prompt",
            supportingText = "Reset the new feature sync prompt to show again",
            onClick = {
                uiState.onResetPromptUserToSignInAsync()
                coroutineScope.launch {
                    snackbarHostState.showSnackbar("Reset the new feature sync prompt to show again ")
                }
            },
        )
        // This row is not clickable. A null stop date shows as NA; any other value is shown with
        // its toString().
        ListItem({ Text("App stop date") }, supportingContent = { Text(appStopDate?.toString() ?: "NA") })
    }
}
