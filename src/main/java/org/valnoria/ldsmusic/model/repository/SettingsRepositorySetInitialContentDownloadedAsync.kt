package org.valnoria.ldsmusic.model.repository

/**
 * Device-scoped flag; passing false overwrites an earlier true.
 */
suspend fun SettingsRepository.setInitialContentDownloadedAsync(downloaded: Boolean) {
    devicePreferenceDataSource.initialContentDownloadedPref.setValue(downloaded)
}
