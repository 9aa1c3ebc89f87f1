package org.valnoria.ldsmusic.model.repository

import java.time.OffsetDateTime

/**
 * The whole OffsetDateTime, offset included, is handed directly to the preference.
 */
suspend fun SettingsRepository.setLastCatalogUpdateDateTimeAsync(dateTime: OffsetDateTime) {
    devicePreferenceDataSource.lastCatalogUpdateDateTimePref.setValue(dateTime)
}
