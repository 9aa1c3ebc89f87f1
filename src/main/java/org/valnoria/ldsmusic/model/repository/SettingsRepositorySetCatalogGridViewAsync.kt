package org.valnoria.ldsmusic.model.repository

/**
 * The grid-or-list choice is kept in device preferences, not user preferences.
 */
suspend fun SettingsRepository.setCatalogGridViewAsync(showGrid: Boolean) {
    devicePreferenceDataSource.showCatalogGridView.setValue(showGrid)
}
