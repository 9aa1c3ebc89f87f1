package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.first

class ToggleFullScreen(
    private val model: SongsPagerViewModel,
) {

    suspend operator fun invoke() {
        with(model.settingsRepository) {
            // Reads the stored setting once and then writes its opposite.
            val value = fullScreenEnabledFlow.first()
            setFullScreenEnabledAsync(!value)
        }
    }
}
