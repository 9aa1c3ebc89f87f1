/*
 * Wraps a bound PlaylistsViewModel as a one-argument callable that starts a coroutine for the
 * given playlist and returns before that work runs or ends.
 */
package org.valnoria.ldsmusic.ux.playlist

import androidx.lifecycle.viewModelScope

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.launch

import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems

internal class PlaylistsViewModelUiState9(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) : FunctionReferenceImpl(
  arity,
  flags,
  owner,
  receiver,
  name,
  signature
), Function1<PlaylistWithPlaylistItems, Unit> {
  override fun invoke(p1: PlaylistWithPlaylistItems) {
    val viewModel = this.receiver as PlaylistsViewModel
    // Launching in viewModelScope ties the work to the view model's lifetime, so clearing the view
    // model cancels any unfinished run.
    viewModel.viewModelScope.launch(
      block = `PlaylistsViewModel$onRemovePlaylistWithoutConfirmation$1`(p1, viewModel, null)
    )
  }
}
