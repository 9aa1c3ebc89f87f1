/*
 * Centres a single play-arrow ElevatedIconButton inside a 100 dp box.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val lambdaMinus729403783: @Composable () -> Unit = {
    Box(Modifier.size(100.dp), contentAlignment = Alignment.Center) {
        // The content description is empty and the click handler does nothing, so pressing the
        // button has no effect.
        ElevatedIconButton(
            icon = MusicFont.PlayArrow,
            contentDescription = "",
            onClick = {}
        )
    }
}
