package org.valnoria.ldsmusic.model.repository

/**
 * This uses a user-source setter method rather than a device preference's setValue.
 */
suspend fun SettingsRepository.setFeedbackLastViewed(lastViewed: String) {
    userPreferenceDataSource.setFeedbackLastViewed(lastViewed)
}
