package org.valnoria.ldsmusic.ux.main

internal suspend fun MainViewModel.setAudioContinuousPlay(continuousPlay: Boolean) {
    // Only stores the setting; the player is not touched here.
    settingsRepository.setAudioMusicContinuousPlay(continuousPlay)
}
