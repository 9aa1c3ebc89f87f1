package org.valnoria.ldsmusic.model.repository

import java.time.OffsetDateTime

/**
 * Records when styles were last updated, kept in device preferences.
 */
internal suspend fun SettingsRepository.saveLastStylesUpdateDateTime(dateTime: OffsetDateTime) {
    devicePreferenceDataSource.lastStylesUpdateDateTimePref.setValue(dateTime)
}
