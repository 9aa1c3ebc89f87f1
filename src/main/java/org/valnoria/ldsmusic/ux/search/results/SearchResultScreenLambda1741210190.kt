/*
 * Supplies one shared composable lambda that draws a forward arrow icon.
 */
package org.valnoria.ldsmusic.ux.search.results

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object SearchResultScreenLambda1741210190 {
  /**
   * The auto-mirrored icon flips in right-to-left layouts, and a null contentDescription leaves it
   * out of accessibility announcements.
   */
  val content: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos, contentDescription = null)
  }
}
