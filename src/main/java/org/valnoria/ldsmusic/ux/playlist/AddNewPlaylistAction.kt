/*
 * Wraps the view model's onAddNewPlaylist handler as a no-argument callback.
 */
package org.valnoria.ldsmusic.ux.playlist

internal class AddNewPlaylistAction(private val receiver: PlaylistsViewModel) :
    kotlin.Function0<Unit> {

    override fun invoke() = receiver.onAddNewPlaylist()
}
