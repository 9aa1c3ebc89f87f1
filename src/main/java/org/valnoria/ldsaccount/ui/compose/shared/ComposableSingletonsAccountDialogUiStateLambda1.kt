/*
 * Renders AccountLibraryDialogs for a dialog state, first folding the composer's changed check on
 * that state into the flags when needed, and skips the group instead when the flags and composer
 * allow.
 */
package org.valnoria.ldsaccount.ui.compose.shared

import androidx.compose.runtime.Composer

internal object ComposableSingletonsAccountDialogUiStateLambda1 : Function3<AccountDialogUiState, Composer, Int, Unit> {
  override fun invoke(
    it: AccountDialogUiState,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    var `$dirty`: Int = `$changed`
    if ((`$changed` and 14) == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.changed(it)) 4 else 2)
    }
    if ((`$dirty` and 91) != 18 || !`$composer`.skipping) {
      AccountLibraryDialogs(it, `$composer`, `$dirty` and 14)
      return
    } else {
      `$composer`.skipToGroupEnd()
      return
    }
  }
}
