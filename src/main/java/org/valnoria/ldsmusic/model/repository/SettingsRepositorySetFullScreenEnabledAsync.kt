package org.valnoria.ldsmusic.model.repository

/**
 * Device-scoped flag; as a suspend function, it must be called from a coroutine.
 */
suspend fun SettingsRepository.setFullScreenEnabledAsync(enabled: Boolean) {
    devicePreferenceDataSource.fullScreenEnabledPref.setValue(enabled)
}
