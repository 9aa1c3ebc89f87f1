/*
 * Exposes a composable lambda that stacks three AppTopAppBar variants in a Column aligned to the
 * top and start. The variants differ only in title, navigation icon and subtitle, and every click
 * handler is a no-op.
 */
package org.valnoria.ldsmusic.ui.widget.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * The getter builds a fresh lambda on every read instead of storing one.
 */
internal val appTopAppBarSample: @Composable () -> Unit
    get() = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Long title, relying on AppTopAppBar's own default navigationIcon.
            AppTopAppBar(
                title = "Quisque id odio. Praesent egestas neque.",
                onNavigationClick = {},
            )
            // Same title, with the navigation icon overridden to Icons.Filled.Close.
            AppTopAppBar(
                title = "Quisque id odio. Praesent egestas neque.",
                onNavigationClick = {},
                navigationIcon = Icons.Filled.Close,
            )
            // Shorter title plus a subtitle line.
            AppTopAppBar(
                title = "Praesent ac sem eget est",
                onNavigationClick = {},
                subtitle = "Aenean leo ligula porttitor eu",
            )
        }
    }
