/*
 * Exposes the view model's reorder handler as a function value that takes two Ints, a move's
 * source and target positions.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PlaylistSongsViewModelUiState5(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, flags, owner, receiver, name, signature), Function2<Int, Int, Unit> {
    /**
     * Argument order matters: invoke(2, 0) and invoke(0, 2) pass opposite from and to values to
     * onItemsOrderChanged.
     */
    override fun invoke(fromIndex: Int, toIndex: Int) {
        (this.receiver as PlaylistSongsViewModel).onItemsOrderChanged(fromIndex, toIndex)
    }
}
