package org.valnoria.ldsmusic.model.repository

/**
 * The value is a Long, not a Boolean, and is passed through unchanged.
 */
suspend fun SettingsRepository.setHideBetaBannerAsync(value: Long) {
    devicePreferenceDataSource.hideBetaBannerPref.setValue(value)
}
