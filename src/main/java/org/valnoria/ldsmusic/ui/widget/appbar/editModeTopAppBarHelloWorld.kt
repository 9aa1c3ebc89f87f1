/*
 * Exposes a composable lambda rendering EditModeTopAppBar with only its title set.
 */
package org.valnoria.ldsmusic.ui.widget.appbar

import androidx.compose.runtime.Composable

internal val editModeTopAppBarHelloWorld: @Composable () -> Unit
    get() = {
        EditModeTopAppBar(
            title = "Hello world!",
        )
    }
