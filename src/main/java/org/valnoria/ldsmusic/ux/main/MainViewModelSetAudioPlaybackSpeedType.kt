package org.valnoria.ldsmusic.ux.main

import org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType

internal suspend fun MainViewModel.setAudioPlaybackSpeedType(mediaLibraryAudioPlaybackSpeedType: MediaLibraryAudioPlaybackSpeedType) {
    // Only stores the chosen speed type; playback is not touched here.
    settingsRepository.setAudioMusicPlaybackSpeedType(mediaLibraryAudioPlaybackSpeedType)
}
