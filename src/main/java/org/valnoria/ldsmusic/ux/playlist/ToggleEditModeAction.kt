/*
 * Wraps the view model's onToggleEditMode handler as a no-argument callback.
 */
package org.valnoria.ldsmusic.ux.playlist

internal class ToggleEditModeAction(private val receiver: PlaylistsViewModel) :
    kotlin.Function0<Unit> {

    override fun invoke() = receiver.onToggleEditMode()
}
