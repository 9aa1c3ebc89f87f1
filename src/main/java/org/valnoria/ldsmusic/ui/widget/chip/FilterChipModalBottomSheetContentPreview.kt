/*
 * A design-time preview of the filter chip's bottom sheet content, with five colour options under
 * the label "Group", two of them picked and nothing loading. Its callbacks do nothing, so the
 * sheet can be looked at but not changed.
 */
package org.valnoria.ldsmusic.ui.widget.chip

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import org.valnoria.ldsmusic.R

@Preview
@Composable
private fun FilterChipModalBottomSheetInitialMessagePreview() = JasmineThemePreview {
    // The search prompt handed over as emptyOptionsListContent, read from the app's string
    // resources.
    val initialContent: @Composable (() -> Unit) = {
        Text(
            text = stringResource(R.string.topic_search_prompt)
        )
    }
    val icon: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
        )
    }
    FilterChipModalBottomSheetContent(
        onDismiss = {},
        onValueChangeUpdated = {},
        onClear = {},
        emptyOptionsListContent = initialContent,
        icon = icon,
        label = "Group",
        options = listOf("Blue", "Green", "Red", "Orange", "Yellow"),
        selectedOptions = listOf("Blue", "Red"),
        isLoading = false,
    )
}
