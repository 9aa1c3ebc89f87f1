/*
 * Exposes the view model's search-query handler as a function value that takes a String and
 * forwards each query unchanged.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PlaylistSongsViewModelUiState14(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, flags, owner, receiver, name, signature), Function1<String, Unit> {
    /**
     * The constructor accepts a nullable receiver, but a null receiver makes this cast throw
     * NullPointerException.
     */
    override fun invoke(query: String) {
        (this.receiver as PlaylistSongsViewModel).onSearchQueryChanged(query)
    }
}
