package org.valnoria.ldsmusic.model.repository

/**
 * Unlike most settings here, feedback values go to the user preference source.
 */
suspend fun SettingsRepository.setFeedbackLastPlayed(lastPlayed: String) {
    userPreferenceDataSource.setFeedbackLastPlayed(lastPlayed)
}
