/*
 * Supplies one shared composable lambda that emits no UI at all.
 */
package org.valnoria.ldsmusic.ux.search.results

import androidx.compose.runtime.Composable

internal object SearchResultScreenLambda1529865267 {
  // Empty slot content
  val content: @Composable () -> Unit = {}
}
