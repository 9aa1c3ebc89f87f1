package org.valnoria.ldsmusic.model.repository

/**
 * Stores the given playable string as-is as the current media item.
 */
internal suspend fun SettingsRepository.saveSavedPlayerStatePref(playable: String) {
    devicePreferenceDataSource.currentlyPlayingMediaItemPref.setValue(playable)
}
