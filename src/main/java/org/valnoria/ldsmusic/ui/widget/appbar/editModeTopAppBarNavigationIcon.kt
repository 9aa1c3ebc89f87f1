/*
 * Exposes a composable lambda that renders EditModeTopAppBar with a filled, auto-mirrored back
 * arrow as its navigation icon.
 */
package org.valnoria.ldsmusic.ui.widget.appbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

internal val editModeTopAppBarNavigationIcon: @Composable () -> Unit
    get() = {
        EditModeTopAppBar(
            title = "Praesent vestibulum dapibus nibh. \nCras id dui. Cras non dolor.",
            navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
        )
    }
