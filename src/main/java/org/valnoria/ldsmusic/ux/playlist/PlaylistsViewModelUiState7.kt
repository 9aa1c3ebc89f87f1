/*
 * Wraps a bound PlaylistsViewModel as a no-argument callable: invoking it opens a message dialog
 * on that view model's dialogUiStateFlow, with four fixed objects and two callbacks that both
 * capture the same view model.
 */
package org.valnoria.ldsmusic.ux.playlist

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.text.StringsKt__IndentKt

import org.valnoria.ldsmusic.ux.BaseViewModel

internal class PlaylistsViewModelUiState7(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) : FunctionReferenceImpl(
  arity,
  flags,
  owner,
  receiver,
  name,
  signature
), Function0<Unit> {
  override fun invoke() {
    // Ask for confirmation before removing the selected playlists
    val viewModel: BaseViewModel = this.receiver as PlaylistsViewModel
    StringsKt__IndentKt.`showMessageDialog$default`(
      viewModel.dialogUiStateFlow,
      `PlaylistsViewModel$onRemoveSelectedPlaylists$1`.INSTANCE,
      `PlaylistsViewModel$onRemoveSelectedPlaylists$2`.INSTANCE,
      `PlaylistsViewModel$onRemoveSelectedPlaylists$3`.INSTANCE,
      `PlaylistsViewModel$onRemoveSelectedPlaylists$4`.INSTANCE,
      `PlaylistsScreenKt$$ExternalSyntheticLambda1`(1, viewModel),
      `PlaylistsScreenKt$$ExternalSyntheticLambda1`(5, viewModel)
    )
  }
}
