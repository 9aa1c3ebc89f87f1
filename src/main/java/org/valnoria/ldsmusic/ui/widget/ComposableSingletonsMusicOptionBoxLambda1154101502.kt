/*
 * Places two elevated buttons in the caller's row, one showing the decrease content and the other
 * musicOptionBoxLambda2229741; neither click does anything.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ElevatedButton
import androidx.compose.runtime.Composable

val musicOptionBoxLambda1154101502: @Composable (RowScope.() -> Unit) = {
    ElevatedButton(onClick = {}, content = musicOptionBoxLambdaMinus1272773884)
    ElevatedButton(onClick = {}, content = musicOptionBoxLambda2229741)
}
