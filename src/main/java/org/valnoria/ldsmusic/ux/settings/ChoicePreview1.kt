/*
 * Previews two Choice rows inside the preview theme: one without a leading icon and one with a
 * settings icon. Both take their labels from the same options list and write picks into the same
 * valueState.
 */
package org.valnoria.ldsmusic.ux.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.valnoria.ldsmusic.ui.theme.PreviewTheme
import org.valnoria.ldsmusic.ui.util.ThemePreviews

@ThemePreviews
@Composable
private fun ChoicePreview(
    options: List<String>,
    valueState: MutableState<Int>,
) {
    PreviewTheme {
        Column {
            Choice(
                value = 2,
                onValueChange = { valueState.value = it },
                optionCount = options.size,
                leadingContent = null
            ) {
                // Each index is looked up in options, so options needs at least five entries for
                // the second row's value 4 to render.
                Text(options[it])
            }
            // Same as the first row apart from the leading icon, which has no content description.
            Choice(
                value = 4,
                onValueChange = { valueState.value = it },
                optionCount = options.size,
                leadingContent = {
                    Icon(Icons.Default.Settings, contentDescription = null)
                }
            ) {
                Text(options[it])
            }

        }
    }
}
