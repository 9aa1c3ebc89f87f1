/*
 * Stores a composable lambda that renders DisplayOptionsBanner, passing a no-op lambda.
 */
package org.valnoria.ldsmusic.ui.widget

@Suppress("ktlint")
internal val displayOptionsBannerLambda =
    @androidx.compose.runtime.Composable {
        DisplayOptionsBanner({})
    }
