/*
 * Shows a filter chip whose label sums up the checked items, and opens a modal bottom sheet that
 * lists every item when the chip is tapped. The checked state lives in the caller's ChipItem list.
 * This composable only reads it and reports taps through onItemSelected, so the caller must pass
 * an updated list for the label to change. Whether the sheet is open is kept in local remembered
 * state. The chip toggles it, and dismissing the sheet clears it.
 */
package org.valnoria.ldsmusic.ui.widget.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChipModalBottomSheet(
    chipItems: List<ChipItem>,
    onItemSelected: (ChipItem.Selectable) -> Unit
) {
    var showModal by remember { mutableStateOf(false) }
    // Only the first checked Selectable supplies the label; when nothing is checked it is null and
    // the text stays empty.
    val checkedItem = chipItems.firstOrNull { it is ChipItem.Selectable && it.checked } as? ChipItem.Selectable
    val multiselectNumber = chipItems.count { it is ChipItem.Selectable && it.checked }
    // The first checked item's text, followed by a note on how many more are checked
    val text = checkedItem?.let {
        // A checked Category shows only its own text, with no count added.
        if (it is ChipItem.Category) {
            it.text
        } else {
            // Example: three checked items give multiselectNumber 3, so the resource is formatted
            // with 2 and appended to the first item's text; a single checked item adds nothing.
            val multiSelected = if (multiselectNumber > 1) {
                stringResource(R.string.filter_chip_multiselect, multiselectNumber - 1)
            } else ""
            "${it.text}$multiSelected"
        }
    } ?: ""

    // The chip appears selected unless the first checked item is the Category.
    FilterChipWrapper(
        text = text,
        onClick = { showModal = !showModal },
        selected = checkedItem !is ChipItem.Category,
    )

    if (showModal) {
        // Dismissing flips showModal back to false, since the sheet exists only while it is true.
        ModalBottomSheet(
            onDismissRequest = { showModal = !showModal },
            sheetState = rememberModalBottomSheetState(),
        ) {
            ChipModalBottomSheetContent(
                chipItems = chipItems,
                onItemSelected = onItemSelected,
            )
        }
    }
}


// Compose Preview ---------------------------


@Composable
private fun ChipModalBottomSheetPreview(
    chipItems1: MutableState<List<ChipItem>>,
    chipItems2: MutableState<List<ChipItem>>,
) {
    // Reading the MutableState through delegation makes the preview recompose when a list is
    // replaced; the no-op callbacks leave both lists unchanged.
    val items1 by chipItems1
    val items2 by chipItems2
    MaterialTheme {
        Row(
            modifier = Modifier
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            ChipModalBottomSheet(
                chipItems = items1,
                onItemSelected = {},
            )
            ChipModalBottomSheet(
                chipItems = items2,
                onItemSelected = {},
            )
        }
    }
}
