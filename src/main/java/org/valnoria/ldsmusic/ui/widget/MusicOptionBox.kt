/*
 * Stacks a title above a full-width row that spaces the caller's composables evenly, inside a box
 * that receives the caller's modifier.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun MusicOptionBox(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    Box(
        modifier = modifier
    ) {
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                title
            )
            // Filling the available width gives SpaceAround room to work: each child gets equal
            // space, with half-size gaps at both edges.
            Row(modifier = Modifier.fillMaxWidth(fraction = 1.0f), horizontalArrangement = Arrangement.SpaceAround) {
                content()
            }
        }
    }
}
