/*
 * Exposes the view model's per-item toggle as a one-argument function value that takes a playlist
 * item.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlin.jvm.internal.FunctionReferenceImpl
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem

internal class PlaylistSongsViewModelUiState18(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, flags, owner, receiver, name, signature), Function1<PlaylistItem, Unit> {
    /**
     * The item is forwarded unchanged, while the toggle-all call in UiState19 covers every item at
     * once.
     */
    override fun invoke(item: PlaylistItem) {
        (this.receiver as PlaylistSongsViewModel).onTogglePlaylistItem(item)
    }
}
