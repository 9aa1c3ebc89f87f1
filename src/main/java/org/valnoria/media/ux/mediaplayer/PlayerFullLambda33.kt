/*
 * Composable content holder that, by kind, draws the player tab row, account library dialogs, a
 * display options banner or library dialogs, casting the payload to the type that branch needs.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.text.LibraryDialogs
import org.valnoria.ldsaccount.ui.compose.shared.AccountDialogUiState
import org.valnoria.ldsmusic.ui.widget.DisplayOptionsBanner
import org.valnoria.mobile.ext.PlayerFullTabs
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState
import org.valnoria.pdf.AccountLibraryDialogs

/**
 * value holds the selected tab position for kind 0 and the changed flags for every other kind.
 */
internal class PlayerFullLambda33(
  private val payload: Any,
  private val value: Int,
  private val kind: Int,
) : (Composer, Int) -> Unit {
  // The second argument is accepted but not used
  constructor(value: Int, changed: Int, onTabSelected: (Int) -> Unit) : this(onTabSelected, value, 0)

  override fun invoke(composer: Composer, unused: Int) {
    when (kind) {
      0 -> {
        // Kind 0 passes fixed flags of 1, because its value is a tab position and not flags.
        PlayerFullTabs(
          value,
          payload as (Int) -> Unit,
          composer,
          updateChangedFlags(1),
        )
      }
      1 -> {
        val state = payload as AccountDialogUiState
        AccountLibraryDialogs(
          state,
          composer,
          updateChangedFlags(value or 1),
        )
      }
      2 -> {
        DisplayOptionsBanner(
          payload as () -> Unit,
          composer,
          updateChangedFlags(value or 1),
        )
      }
      else -> {
        LibraryDialogs(
          payload as DialogUiState,
          composer,
          updateChangedFlags(value or 1),
        )
      }
    }
  }
}
