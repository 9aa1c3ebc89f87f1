/*
 * Holds fixed composable lambdas as values of a single object, so each is built once and every
 * reader shares the same instance.
 */
package org.valnoria.ldsmusic.ux.songs.song

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R

@Suppress("ktlint")
object ComposableSingletonsSongScreenKt {
  private val `lambda$1366122278`: @Composable () -> Unit = {
    Downloading(Modifier)
  }

  /**
   * Passes true and an empty callback, so this lambda supplies no action of its own.
   */
  private val `lambda$-1108704002`: @Composable () -> Unit = {
    SheetLoadFailed(true) {}
  }

  /**
   * Needs a RowScope receiver, so it fits only a row-style content slot; the scroll_to_top text
   * gets 32dp horizontal and 16dp vertical padding.
   */
  internal val `lambda$-1306559953`: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.scroll_to_top),
      modifier = Modifier.padding(horizontal = 32.dp, vertical = 16.dp),
    )
  }
}
