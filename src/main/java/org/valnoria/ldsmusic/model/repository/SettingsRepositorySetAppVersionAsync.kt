package org.valnoria.ldsmusic.model.repository

/**
 * Stored in the device preference source, not the per-user source.
 */
suspend fun SettingsRepository.setAppVersionAsync(version: String) {
    devicePreferenceDataSource.appVersion.setValue(version)
}
