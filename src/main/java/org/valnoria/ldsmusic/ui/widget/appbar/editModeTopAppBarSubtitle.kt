/*
 * Exposes a composable lambda that renders EditModeTopAppBar with a title, a subtitle and
 * navigationIcon explicitly null.
 */
package org.valnoria.ldsmusic.ui.widget.appbar

import androidx.compose.runtime.Composable

internal val editModeTopAppBarSubtitle: @Composable () -> Unit
    get() = {
        EditModeTopAppBar(
            title = "Hello world!",
            subtitle = "Subtitle",
            navigationIcon = null,
        )
    }
