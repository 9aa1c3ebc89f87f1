/*
 * Wraps onPlaySong as a one-argument function value, so a caller can pass the chosen playlist item
 * to the view model's play handler.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlin.jvm.internal.AdaptedFunctionReference
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem

internal class PlaylistSongsViewModelUiState9(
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
     * The item goes through unchanged, and this wrapper does no checking of its own before
     * onPlaySong runs.
     */
    override fun invoke(item: PlaylistItem) {
        (this.receiver as PlaylistSongsViewModel).onPlaySong(item)
    }
}
