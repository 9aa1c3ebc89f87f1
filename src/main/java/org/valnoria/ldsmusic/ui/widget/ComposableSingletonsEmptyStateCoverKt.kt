/*
 * Renders EmptyStateCover clipped to a 100 dp square, with no other arguments.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val lambda2064387707: @Composable () -> Unit = {
    EmptyStateCover(Modifier.size(100.dp))
}
