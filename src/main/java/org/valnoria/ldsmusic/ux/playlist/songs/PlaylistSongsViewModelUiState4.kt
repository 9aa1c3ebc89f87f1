/*
 * Wraps the view model's item-click handler as a one-argument function value that takes the
 * clicked playlist item.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlin.jvm.internal.AdaptedFunctionReference
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem

internal class PlaylistSongsViewModelUiState4(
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
     * Forwards the item to onItemClicked, and this wrapper keeps no state besides the receiver
     * held by its base class.
     */
    override fun invoke(item: PlaylistItem) {
        (this.receiver as PlaylistSongsViewModel).onItemClicked(item)
    }
}
