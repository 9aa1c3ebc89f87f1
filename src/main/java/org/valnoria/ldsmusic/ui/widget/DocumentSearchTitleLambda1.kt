/*
 * Holds the title lambda given to the fourth search row.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.material3.Text
import androidx.compose.ui.Modifier

@Suppress("ktlint")
internal val documentSearchTitleLambda1 =
    @androidx.compose.runtime.Composable
    { _: Modifier ->
        Text(text = "Title")
    }
