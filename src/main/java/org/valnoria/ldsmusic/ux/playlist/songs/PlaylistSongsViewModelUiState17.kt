/*
 * Exposes the view model's add-shared-playlist action as a no-argument function value.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PlaylistSongsViewModelUiState17(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, flags, owner, receiver, name, signature), Function0<Unit> {
    /**
     * A null or foreign receiver makes this cast throw before onAddSharedPlaylist runs.
     */
    override fun invoke() {
        (this.receiver as PlaylistSongsViewModel).onAddSharedPlaylist()
    }
}
