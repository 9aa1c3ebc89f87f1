/*
 * Adds an info button and a settings button to a top app bar row. Each click handler is wrapped in
 * remember, so recomposition keeps the same lambda instance.
 */
package org.valnoria.mobile.about.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun RowScope.AboutTopAppBarActions() {
    // The info button goes first, so it sits to the left of the settings button in a left-to-right
    // row.
    IconButton(onClick = remember { {} }) {
        AboutTopAppBarInfoIcon()
    }

    IconButton(onClick = remember { {} }) {
        AboutTopAppBarSettingsIcon()
    }
}
