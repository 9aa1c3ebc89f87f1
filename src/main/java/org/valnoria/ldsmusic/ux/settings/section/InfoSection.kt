/*
 * Renders the additional-settings block with a featured-apps row and an about row. The about row
 * shows a fixed version string, with a dev-mode marker added while the lite developer-mode flow
 * emits true. Both clicks go straight to callbacks on SettingsUiState.
 */
package org.valnoria.ldsmusic.ux.settings.section

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ux.settings.SettingsUiState
import org.valnoria.mobile.ui.compose.material3.setting.Setting

@Composable
fun InfoSection(
    uiState: SettingsUiState,
) {
    val developerModeLiteEnabled by uiState.developerModeLiteFlow.collectAsStateWithLifecycle()

    // Only the suffix differs between the two branches; the version is a literal here and is not
    // read at runtime.
    val versionText = if (developerModeLiteEnabled) "2.5.1-(22646.2104574) [Dev Mode Enabled]" else "2.5.1-(22646.2104574)"

    Setting.Header(stringResource(R.string.about_additional_settings))

    Setting.Clickable(
        headlineText = stringResource(R.string.about_featured_apps),
        onClick = uiState.onFeatureAppsClicked,
    )

    Setting.Clickable(
        headlineText = stringResource(R.string.settings_action_about),
        supportingText = versionText,
        onClick = uiState.onAboutClicked,
    )
}
