/*
 * Shows a filter chip whose label comes from the first checked selectable item, plus a count of
 * the other checked items. Tapping the chip opens a full-screen modal bottom sheet that lists the
 * items. The local showBs flag is the only state kept here: the chip's click sets it and
 * dismissing the sheet clears it. Query edits and item picks go straight to the caller's
 * callbacks.
 */
package org.valnoria.ldsmusic.ui.widget.chip

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R

@ExperimentalMaterial3Api
@Composable
fun TopicChipModalBottomSheet(
    chipItems: List<ChipItem>,
    searchQuery: String,
    onQueryChange: (String) -> Unit,
    onItemSelected: (ChipItem.Selectable) -> Unit,
) {
    val showBs = remember { mutableStateOf(false) }
    val selected = chipItems.firstOrNull { it is ChipItem.Selectable && it.checked } as? ChipItem.Selectable
    val selectedCount = chipItems.count { it is ChipItem.Selectable && it.checked }
    // A Category shows only its own text. Any other selectable adds the multiselect suffix for the
    // remaining count, so three checked items give the first item's text plus the string formatted
    // with 2.
    val selectedText = when (selected) {
        is ChipItem.Category -> selected.text
        is ChipItem.Selectable -> selected.text + if (selectedCount > 1) stringResource(R.string.filter_chip_multiselect, selectedCount - 1) else ""
        else -> null
    }

    FilterChipWrapper(
        text = selectedText ?: "",
        selected = selected !is ChipItem.Category,
        onClick = { showBs.value = true },
    )

    if (showBs.value) {
        ModalBottomSheet(
            onDismissRequest = { showBs.value = false },
            modifier = Modifier.fillMaxSize(),
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = Build.VERSION.SDK_INT <= Build.VERSION_CODES.S),
        ) {
            FilterChipModalBottomSheetContent(
                chipItems,
                searchQuery,
                onQueryChange,
                onItemSelected,
            )
        }
    }
}

@Preview
@Composable
private fun ChipModalBottomSheetPreview() {
    // Both lists stay empty, so each preview chip renders with nothing checked.
    val items1 by remember { mutableStateOf(emptyList<ChipItem>()) }
    val items2 by remember { mutableStateOf(emptyList<ChipItem>()) }

    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        ChipModalBottomSheet(items1) { }
        ChipModalBottomSheet(items2) { }
    }
}
