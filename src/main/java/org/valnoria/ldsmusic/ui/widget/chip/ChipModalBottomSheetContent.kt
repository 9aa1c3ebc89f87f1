/*
 * Lays out the body of the chip's bottom sheet: an optional title bar, then a scrolling list of
 * every ChipItem in its given order. The title comes from the first Category item, if there is
 * one. Each Selectable row forwards a tap to onItemSelected and changes no state itself.
 */
package org.valnoria.ldsmusic.ui.widget.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChipModalBottomSheetContent(
    chipItems: List<ChipItem>,
    onItemSelected: (ChipItem.Selectable) -> Unit,
) {
    // Without a Category the title bar is skipped, and the list starts at the top of the sheet.
    val category = chipItems.firstOrNull { it is ChipItem.Category } as? ChipItem.Category
    // navigationBarsPadding keeps the last rows clear of the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (category != null) {
            TopAppBar(
                title = { Text(text = category.text) },
            )
        }
        // Only this inner column scrolls, so the title bar stays in place above a long list; the
        // bottom padding leaves space after the last row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            chipItems.forEach { chipItem ->
                when (chipItem) {
                    is ChipItem.Selectable -> chipItem.ShowListItem(onClick = { onItemSelected(chipItem) })
                    // Divider rows get an empty click handler, so tapping them does nothing.
                    ChipItem.Divider -> chipItem.ShowListItem(onClick = {})
                }
            }
        }
    }
}


// Compose Preview ---------------------------


@Composable
private fun Preview(
    items: List<ChipItem>,
) {
    // The preview wraps the content in MaterialTheme with a no-op selection callback, so taps do
    // not change the shown items.
    MaterialTheme {
        ChipModalBottomSheetContent(
            chipItems = items,
            onItemSelected = {},
        )
    }
}
