/*
 * Composable content that draws the player tab row from a last tab position and a tab selection
 * callback.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.Composer
import org.valnoria.mobile.ext.PlayerFullTabs

internal class PlayerFullCompactTabRowContent(
  private val lastTabPosition: Int,
  private val onTabSelected: (Int) -> Unit,
) : Function2<Composer, Int, Unit> {

  override fun invoke(composer: Composer, changed: Int) {
    // Skips only when the low two bits of the flags equal 2 and the composer allows skipping;
    // otherwise the tabs are drawn with flags 0.
    if ((changed and 3) != 2 || !composer.skipping) {
      PlayerFullTabs(
        lastTabPosition,
        onTabSelected,
        composer,
        0,
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
