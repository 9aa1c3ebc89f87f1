package org.valnoria.ldsmusic.model.repository

/**
 * The session id is written exactly as given; this function accepts an empty string.
 */
suspend fun SettingsRepository.setCurrentlyPlayingSessionId(sessionId: String) {
    devicePreferenceDataSource.currentMediaSessionIdPref.setValue(sessionId)
}
