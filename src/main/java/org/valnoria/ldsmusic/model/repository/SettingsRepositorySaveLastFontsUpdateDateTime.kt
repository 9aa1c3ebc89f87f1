package org.valnoria.ldsmusic.model.repository

import java.time.OffsetDateTime

/**
 * Records when fonts were last updated, kept in device preferences.
 */
internal suspend fun SettingsRepository.saveLastFontsUpdateDateTime(dateTime: OffsetDateTime) {
    devicePreferenceDataSource.lastFontsUpdateDateTimePref.setValue(dateTime)
}
