/*
 * Wraps a bound PlaylistsViewModel as a one-argument callable that passes each playlist it gets to
 * onRemovePlaylistTemporary and does nothing else.
 */
package org.valnoria.ldsmusic.ux.playlist

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems

internal class PlaylistsViewModelUiState8(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) : FunctionReferenceImpl(
  arity,
  flags,
  owner,
  receiver,
  name,
  signature
), Function1<PlaylistWithPlaylistItems, Unit> {
  override fun invoke(p1: PlaylistWithPlaylistItems) {
    (this.receiver as PlaylistsViewModel).onRemovePlaylistTemporary(p1)
  }
}
