/*
 * Exposes a composable lambda that renders AppMediumTopAppBar with all-default arguments.
 */
package org.valnoria.ldsmusic.ui.widget.appbar

import androidx.compose.runtime.Composable

internal val appMediumTopAppBarSample: @Composable () -> Unit
    get() = {
        AppMediumTopAppBar()
    }
