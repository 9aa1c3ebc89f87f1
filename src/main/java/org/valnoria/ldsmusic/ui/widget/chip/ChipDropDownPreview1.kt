/*
 * Preview content that lays out two chip dropdowns side by side, each fed from its own observed
 * list state.
 */
package org.valnoria.ldsmusic.ui.widget.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ChipDropDownPreviewContent(items1: State<List<ChipItem>>, items2: State<List<ChipItem>>) {
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Reading the value ties the chip to state changes, and the empty callback leaves the
        // items unchanged on selection.
        ChipDropDown(chipItems = items1.value, onSelected = {})
        ChipDropDown(chipItems = items2.value, onSelected = {})
    }
}
