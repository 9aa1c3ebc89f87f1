package org.valnoria.ldsmusic.ux.songs

context(model: SongsPagerViewModel)
/**
 * Reads nothing up front; the model toggles only when the UI invokes the returned callback.
 */
internal fun toggleFullScreen(): () -> Unit = {
    model.onToggleFullScreen()
}
