/*
 * Exposes the view model's remove-selected action as a no-argument function value.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PlaylistSongsViewModelUiState16(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, flags, owner, receiver, name, signature), Function0<Unit> {
    /**
     * No items are passed in, so only the view model's own method decides what is removed.
     */
    override fun invoke() {
        (this.receiver as PlaylistSongsViewModel).onRemoveSelectedPlaylistItems()
    }
}
