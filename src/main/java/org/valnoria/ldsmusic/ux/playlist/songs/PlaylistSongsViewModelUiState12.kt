/*
 * Wraps the view model's download handler as a one-argument function value that a caller can
 * invoke with a playlist item.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlin.jvm.internal.AdaptedFunctionReference
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem

internal class PlaylistSongsViewModelUiState12(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any,
    name: String,
    signature: String
) : AdaptedFunctionReference(
    arity,
    flags,
    owner,
    receiver,
    name,
    signature
), Function1<PlaylistItem, kotlin.Unit> {
    /**
     * The stored receiver is cast on each call, so a receiver that is not a PlaylistSongsViewModel
     * throws ClassCastException here.
     */
    override fun invoke(item: PlaylistItem) {
        (this.receiver as PlaylistSongsViewModel).onDownloadSongClicked(item)
    }
}
