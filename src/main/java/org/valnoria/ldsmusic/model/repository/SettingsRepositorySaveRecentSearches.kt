package org.valnoria.ldsmusic.model.repository

/**
 * Joined with "±" in list order, so entries must not contain "±".
 */
internal suspend fun SettingsRepository.saveRecentSearches(searches: List<String>) {
    devicePreferenceDataSource.recentSearches.setValue(searches.joinToString("±"))
}
