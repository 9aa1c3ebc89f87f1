package org.valnoria.ldsmusic.model.repository

import org.valnoria.ldsmusic.model.data.MusicStyle

/**
 * Stores the enum name, so renaming a MusicStyle constant orphans saved values.
 */
internal suspend fun SettingsRepository.setSheetMusicStyle(value: MusicStyle) =
    devicePreferenceDataSource.sheetMusicStylePref.setValue(value.name)
