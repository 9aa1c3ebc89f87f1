/*
 * Exposes the view model's onSetCurrentlyPlayingSessionId call as a no-argument function value.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PlaylistSongsViewModelUiState2(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, flags, owner, receiver, name, signature), Function0<Unit> {
    /**
     * No session id is passed in, so whatever value is set has to come from within the view model.
     */
    override fun invoke() {
        (this.receiver as PlaylistSongsViewModel).onSetCurrentlyPlayingSessionId()
    }
}
