package org.valnoria.ldsmusic.model.repository

/**
 * Stores the installed version code given by the caller, without comparison.
 */
internal suspend fun SettingsRepository.saveLastInstalledVersionCode(version: Int) {
    devicePreferenceDataSource.lastInstalledVersionCodePref.setValue(version)
}
