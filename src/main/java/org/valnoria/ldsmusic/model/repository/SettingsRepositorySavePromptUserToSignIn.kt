package org.valnoria.ldsmusic.model.repository

/**
 * Kept in user preferences, unlike the device-level settings saved alongside.
 */
internal suspend fun SettingsRepository.savePromptUserToSignIn(showPrompt: Boolean) {
    userPreferenceDataSource.showLoginSyncPromptPref.setValue(showPrompt)
}
