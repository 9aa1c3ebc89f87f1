/*
 * Exposes onUpdateListOrder as a function value that takes a list of any element type.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PlaylistSongsViewModelUiState6(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, flags, owner, receiver, name, signature), Function1<List<*>, Unit> {
    /**
     * The list is passed as List<*> with no element checks here, so elements of any type reach the
     * view model unchanged.
     */
    override fun invoke(list: List<*>) {
        (this.receiver as PlaylistSongsViewModel).onUpdateListOrder(list)
    }
}
