/*
 * Exposes deletePlaylistItem as a one-argument function value, and UiState7 forwards to the same
 * method through AdaptedFunctionReference.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlin.jvm.internal.FunctionReferenceImpl
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem

internal class PlaylistSongsViewModelUiState22(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, flags, owner, receiver, name, signature), Function1<PlaylistItem, Unit> {
    /**
     * This behaves like UiState7 apart from its base class, which here accepts a nullable
     * receiver.
     */
    override fun invoke(item: PlaylistItem) {
        (this.receiver as PlaylistSongsViewModel).deletePlaylistItem(item)
    }
}
