/*
 * Wraps the view model's onToggleAllPlaylists handler as a no-argument callback.
 */
package org.valnoria.ldsmusic.ux.playlist

internal class ToggleAllPlaylistsAction(private val receiver: PlaylistsViewModel) :
    kotlin.Function0<Unit> {

    override fun invoke() = receiver.onToggleAllPlaylists()
}
