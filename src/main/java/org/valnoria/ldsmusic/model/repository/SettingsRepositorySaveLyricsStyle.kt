package org.valnoria.ldsmusic.model.repository

import org.valnoria.ldsmusic.model.data.MusicStyle

/**
 * Stored by enum name, so renaming a constant changes saved values.
 */
internal suspend fun SettingsRepository.saveLyricsStyle(value: MusicStyle) {
    devicePreferenceDataSource.lyricsFontStyle.setValue(value.name)
}
