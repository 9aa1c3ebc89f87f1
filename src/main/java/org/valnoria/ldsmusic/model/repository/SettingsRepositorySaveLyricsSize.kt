package org.valnoria.ldsmusic.model.repository

import org.valnoria.ldsmusic.model.data.LyricsSize

/**
 * Stored by enum name, so renaming a constant changes saved values.
 */
internal suspend fun SettingsRepository.saveLyricsSize(value: LyricsSize) {
    devicePreferenceDataSource.lyricsFontSize.setValue(value.name)
}
