/*
 * Builds the body of a bottom sheet for choosing filter chips. It shows an optional title bar, a
 * search field, removable chips for checked items and a list of entries narrowed by the search
 * text. The filter text is owned by the caller: edits and clears go out through
 * onFilterTextChange, and the list narrows only once the caller passes the new text back in. Taps
 * on a removable chip and taps on a list row both go to onItemSelected. The caller is expected to
 * toggle the checked state and recompose with new chipItems.
 */
package org.valnoria.ldsmusic.ui.widget.chip

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.InputChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.mobile.ui.compose.material3.text.FilterTextField

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun FilterChipModalBottomSheetContent(
    chipItems: List<ChipItem>,
    filterText: String,
    onFilterTextChange: (String) -> Unit,
    onItemSelected: (ChipItem.Selectable) -> Unit,
) {
    // Only the first Category entry titles the sheet, and any later Category entries are ignored
    // here. With no Category in the list, no TopAppBar is drawn.
    val category = chipItems.firstNotNullOfOrNull { it as? ChipItem.Category }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (category != null) {
            TopAppBar(title = { Text(text = category.text) })
        }
        // Only this inner column scrolls, so the title bar stays fixed above the search field and
        // the entries.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Clearing sends an empty string, and because every text contains "", every Selectable
            // is listed again.
            FilterTextField(
                value = filterText,
                placeholder = { Text(stringResource(R.string.filter)) },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                onClear = { onFilterTextChange("") },
                onValueChange = { onFilterTextChange(it) }
            )

            // Checked items (except the first entry) are shown as removable chips
            FlowRow(
                modifier = Modifier.padding(horizontal = 8.dp),
            ) {
                // The index counts every entry, including Category and Divider, so the index > 0
                // check skips only the item at position 0. For [Category, A(checked), B(checked)],
                // both A and B get chips. A checked Selectable placed first gets no chip.
                chipItems
                    .forEachIndexed { index, chipItem ->
                        if (chipItem is ChipItem.Selectable && chipItem.checked && index > 0) {
                            // With selected fixed to false, the chip never takes the selected
                            // style. Tapping it hands the item to onItemSelected, just as tapping
                            // its list row does.
                            InputChip(
                                selected = false,
                                onClick = { onItemSelected(chipItem) },
                                label = { Text(text = chipItem.text) },
                                modifier = Modifier.padding(horizontal = 4.dp),
                                colors = InputChipDefaults.inputChipColors(
                                    containerColor = AppTheme.appColorScheme.appChipBackgroundColor,
                                    labelColor = AppTheme.colorScheme.onSecondary,
                                    trailingIconColor = AppTheme.colorScheme.onSecondary,
                                    selectedTrailingIconColor = Color.Unspecified,
                                ),
                                trailingIcon = {
                                    Icon(
                                        Icons.Default.Close,
                                        stringResource(R.string.topic_remove_filter_acc, chipItem.text),
                                    )
                                },
                            )
                        }
                    }
            }

            // Selectables are matched as a case-insensitive substring, so the filter "PRI" keeps
            // "Primary". This when has no Category branch, so a Category entry renders nothing in
            // the list and appears only as the title.
            for (chipItem in chipItems) {
                when (chipItem) {
                    is ChipItem.Selectable -> if (chipItem.text.contains(filterText, ignoreCase = true)) {
                        chipItem.ShowListItem(onClick = { onItemSelected(chipItem) })
                    }
                    // Dividers ignore filterText and do nothing when tapped. They stay visible
                    // even when the filter hides every Selectable.
                    ChipItem.Divider -> chipItem.ShowListItem(onClick = {})
                }
            }
        }
    }
}
