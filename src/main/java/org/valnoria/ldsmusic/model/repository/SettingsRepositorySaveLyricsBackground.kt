package org.valnoria.ldsmusic.model.repository

import org.valnoria.ldsmusic.model.prefs.MusicBackground

/**
 * Stored by enum name, so renaming a constant changes saved values.
 */
internal suspend fun SettingsRepository.saveLyricsBackground(value: MusicBackground) {
    devicePreferenceDataSource.lyricsBackgroundPref.setValue(value.name)
}
