/*
 * Wraps onCancelPlaylistRemoval as a one-argument callback that passes the given playlist, with
 * its items, straight to the view model.
 */
package org.valnoria.ldsmusic.ux.playlist

import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems

internal class CancelPlaylistRemovalAction(private val receiver: PlaylistsViewModel) :
    kotlin.jvm.functions.Function1<PlaylistWithPlaylistItems, Unit> {

    override fun invoke(playlist: PlaylistWithPlaylistItems) = receiver.onCancelPlaylistRemoval(playlist)
}
