/*
 * Holds a composable that renders BetaBanner with two lambdas that do nothing.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.runtime.Composable

internal val betaBannerContent: @Composable () -> Unit = {
    BetaBanner(
        {},
        {},
    )
}
