/*
 * Builds the contents of an exposed dropdown: a feedback text field that anchors a menu of
 * categories. The caller owns the shared expanded state, which both shows the menu and sets the
 * trailing arrow. Picking a category sends it through onChange and then closes the menu.
 */
package org.valnoria.mobile.about.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.FeedbackDropDownMenuContent(
    label: String,
    fieldDataFlow: StateFlow<String?>,
    onChange: (String) -> Unit,
    errorTextFlow: StateFlow<String?>,
    expanded: MutableState<Boolean>,
    categories: List<String>,
) {
    // menuAnchor ties the menu's position to this field. The trailing icon reads expanded.value,
    // so the arrow flips whenever the menu opens or closes.
    FeedbackTextField(
        label = label,
        fieldDataFlow = fieldDataFlow,
        onChange = onChange,
        modifier = Modifier.menuAnchor().fillMaxWidth(),
        errorTextFlow = errorTextFlow,
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
    )
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = remember { { expanded.value = false } },
    ) {
        // Items appear in list order, and a duplicate category appears twice. With an empty list
        // the menu opens with no items.
        categories.forEach { category ->
            DropdownMenuItem(
                text = { Text(category) },
                onClick = {
                    onChange(category)
                    expanded.value = false
                },
            )
        }
    }
}
