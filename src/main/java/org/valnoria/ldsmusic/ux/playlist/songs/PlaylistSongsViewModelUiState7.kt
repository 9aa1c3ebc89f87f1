/*
 * Wraps deletePlaylistItem as a one-argument function value using AdaptedFunctionReference,
 * alongside the FunctionReferenceImpl wrapper in UiState22.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlin.jvm.internal.AdaptedFunctionReference
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem

internal class PlaylistSongsViewModelUiState7(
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
     * Forwards the item, and the cast requires the non-null receiver given to the constructor to
     * be a PlaylistSongsViewModel.
     */
    override fun invoke(item: PlaylistItem) {
        (this.receiver as PlaylistSongsViewModel).deletePlaylistItem(item)
    }
}
