/*
 * Wraps onPlayListClicked as a callback that forwards the clicked playlist's PlaylistId to the
 * view model.
 */
package org.valnoria.ldsmusic.ux.playlist

import org.valnoria.ldsmusic.domain.PlaylistId

internal class PlaylistClickAction(private val receiver: PlaylistsViewModel) :
    kotlin.jvm.functions.Function1<PlaylistId, Unit> {
    override fun invoke(playlistId: PlaylistId) {
        receiver.onPlayListClicked(playlistId)
    }
}
