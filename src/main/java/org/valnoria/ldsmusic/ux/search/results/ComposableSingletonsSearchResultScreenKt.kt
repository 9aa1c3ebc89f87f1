/*
 * Holds two shared composable lambdas, each read once from the object that defines its content, so
 * every use gets the same instance.
 */
package org.valnoria.ldsmusic.ux.search.results

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSearchResultScreenKt {
  internal val `lambda$1529865267`: @Composable () -> Unit =
      SearchResultScreenLambda1529865267.content

  internal val `lambda$1741210190`: @Composable () -> Unit =
      SearchResultScreenLambda1741210190.content
}
