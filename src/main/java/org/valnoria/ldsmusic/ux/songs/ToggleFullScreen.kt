/*
 * Flips the stored full-screen setting by reading its current value once and writing the opposite.
 * toggleFullScreen instead returns a callback that delegates to the view model.
 */
package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.first

class ToggleFullScreen(
    private val model: SongsPagerViewModel,
) {

    suspend operator fun invoke() {
        with(model.settingsRepository) {
            val value = fullScreenEnabledFlow.first()
            setFullScreenEnabledAsync(!value)
        }
    }
}

internal fun toggleFullScreen(model: SongsPagerViewModel): () -> Unit = {
    model.onToggleFullScreen()
}
