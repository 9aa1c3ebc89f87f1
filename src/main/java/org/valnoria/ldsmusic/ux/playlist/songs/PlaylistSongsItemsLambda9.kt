/*
 * Restart callback that redraws one of two composables from arguments saved earlier, chosen by fl.
 * With 0, the saved values are cast to the playlist grid's parameter types and PlaylistGrid is
 * called. With any other value, they are cast for SigninMfaTotpContent. Both paths derive the
 * flags for the restarted call from the saved changed value in the same way.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.Unit
import kotlinx.coroutines.flow.ReadonlyStateFlow
import kotlinx.coroutines.flow.StateFlowImpl
import org.valnoria.ldsaccount.ux.okta.screens.SigninMfaTotpContent
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorType
import org.valnoria.ldsaccount.ux.okta.`SignInViewModel$$ExternalSyntheticLambda0`
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import io.ktor.client.`HttpClientConfig$$ExternalSyntheticLambda0`

/**
 * The fields are untyped slots whose meaning depends on fl, so each slot must hold the type its
 * branch casts to, or the call fails with ClassCastException.
 */
internal class PlaylistSongsItemsLambda9(
  private val con: Any?,
  private val sc: Any?,
  private val mod: Any?,
  private val st: Any?,
  private val list: Function<*>?,
  private val edit: Any?,
  private val add: Any?,
  private val extra: Any?,
  private val changed: Int,
  private val fl: Int,
) : Function2<Composer, Int, Unit> {
  public override operator fun invoke(composer: Composer, flags: Int) {
    // 0 restarts the playlist grid; any other id restarts the MFA TOTP sign-in content
    when (fl) {
      0 -> {
        // Example: a saved changed value of 6 becomes 7 once the lowest bit is set, and 7 then
        // goes through updateChangedFlags.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 0b0001)
        PlaylistGrid(
          con as SnackbarHostState,
          sc as PlaylistSongsUiState,
          mod as LazyGridState,
          st as Modifier,
          list as (Composer, Int) -> Unit,
          edit as (Composer, Int) -> Unit,
          add as List<PlaylistItem>,
          extra as () -> Unit,
          composer,
          updateChangedFlags,
        )
      }
      else -> {
        // Slots cast to nullable types may hold null; the slots with non-null casts throw if they
        // hold null.
        val legalTextFlow = con as ReadonlyStateFlow<*>
        val signinMfaTotpViewModel = sc as `SignInViewModel$$ExternalSyntheticLambda0`?
        val signinStateViewModel = mod as `HttpClientConfig$$ExternalSyntheticLambda0`?
        val navigateToRecoveryQuestionsWithAuth = st as `SignInViewModel$$ExternalSyntheticLambda0`?
        val onDeactivateMfa = list as `SignInViewModel$$ExternalSyntheticLambda0`?
        val inProgressFlow = edit as StateFlowImpl<*>
        val twoStepSupportingTextFlow = add as StateFlowImpl<*>
        val factorType = extra as OktaAuthNFactorType
        SigninMfaTotpContent(
          legalTextFlow,
          signinMfaTotpViewModel,
          signinStateViewModel,
          navigateToRecoveryQuestionsWithAuth,
          onDeactivateMfa,
          inProgressFlow,
          twoStepSupportingTextFlow,
          factorType,
          composer,
          AnchoredGroupPath.updateChangedFlags(changed or 0b0001),
        )
      }
    }
  }
}
