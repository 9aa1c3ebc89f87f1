package org.valnoria.ldsmusic.model.repository

import org.valnoria.ldsmusic.model.data.SheetMusicSize

/**
 * Stored by enum name, so renaming a constant changes saved values.
 */
internal suspend fun SettingsRepository.saveSheetMusicSize(value: SheetMusicSize) {
    devicePreferenceDataSource.sheetMusicFontSize.setValue(value.name)
}
