/*
 * Wraps onTogglePlaylistItem as a one-argument callback that forwards the given playlist, with its
 * items, to the view model.
 */
package org.valnoria.ldsmusic.ux.playlist

import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems

internal class TogglePlaylistItemAction(private val receiver: PlaylistsViewModel) :
    kotlin.jvm.functions.Function1<PlaylistWithPlaylistItems, Unit> {

    override fun invoke(playlist: PlaylistWithPlaylistItems) = receiver.onTogglePlaylistItem(playlist)
}
