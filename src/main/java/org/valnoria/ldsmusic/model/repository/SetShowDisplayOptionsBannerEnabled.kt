package org.valnoria.ldsmusic.model.repository

/**
 * Suspending write, so it must be called from a coroutine.
 */
internal suspend fun SettingsRepository.setShowDisplayOptionsBannerEnabled(enabled: Boolean) =
    devicePreferenceDataSource.showDisplayOptionsBanner.setValue(enabled)
