package org.valnoria.ldsmusic.model.repository

/**
 * Any Int is stored as given; no range check happens here.
 */
internal suspend fun SettingsRepository.setStylesVersion(version: Int) =
    devicePreferenceDataSource.stylesVersionPref.setValue(version)
