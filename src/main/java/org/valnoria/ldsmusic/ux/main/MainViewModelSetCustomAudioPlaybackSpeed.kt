package org.valnoria.ldsmusic.ux.main

internal suspend fun MainViewModel.setCustomAudioPlaybackSpeed(speed: Float) {
    // Stores the speed as given; no range check is done here.
    settingsRepository.setAudioMusicPlaybackSpeedCustom(speed)
}
