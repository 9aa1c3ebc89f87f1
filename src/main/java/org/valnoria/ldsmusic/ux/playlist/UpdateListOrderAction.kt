/*
 * Wraps onUpdateListOrder as a one-argument callback that forwards the given list of playlists, as
 * it stands, to the view model.
 */
package org.valnoria.ldsmusic.ux.playlist

import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems

internal class UpdateListOrderAction(private val receiver: PlaylistsViewModel) :
    kotlin.jvm.functions.Function1<List<PlaylistWithPlaylistItems>, Unit> {
    override fun invoke(playlists: List<PlaylistWithPlaylistItems>) {
        receiver.onUpdateListOrder(playlists)
    }
}
