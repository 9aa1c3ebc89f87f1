package org.valnoria.ldsmusic.model.repository

/**
 * The language string is stored as given, with no validation in this function.
 */
suspend fun SettingsRepository.setLanguageAsync(language: String) {
    devicePreferenceDataSource.languagePref.setValue(language)
}
