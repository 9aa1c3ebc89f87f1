package org.valnoria.ldsmusic.model.repository

/**
 * The fonts version is an Int, while the app version is a String.
 */
suspend fun SettingsRepository.setFontsVersionAsync(version: Int) {
    devicePreferenceDataSource.fontsVersionPref.setValue(version)
}
