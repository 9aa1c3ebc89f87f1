/*
 * Shows a single-choice dialog: a scrolling column of radio rows above a dismiss and a confirm
 * button. The state overload resolves the RadioDialogUiState's text lambdas during composition and
 * passes plain values to the layout overload, which hands the items to RadioDialogItems. No
 * selection is kept here. The checked row is the one equal to items.selectedItem, and every choice
 * goes out through onConfirm.
 */
package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import org.valnoria.mobile.ui.compose.material3.dialog.RadioDialogDataItems
import org.valnoria.mobile.ui.compose.material3.dialog.RadioDialogUiState

@Composable
fun <T> RadioDialog(state: RadioDialogUiState<T>) {
    // A null onDismiss falls back to onDismissRequest, so the dismiss button runs the same
    // callback as a tap outside. A null onConfirm turns both a row tap and the confirm button into
    // no-ops.
    RadioDialog(
        items = state.items,
        onConfirm = { state.onConfirm?.invoke(it) },
        onDismissRequest = state.onDismissRequest,
        title = state.title?.invoke(),
        onDismiss = state.onDismiss ?: state.onDismissRequest,
        confirmText = state.confirmButtonText(),
        dismissText = state.dismissButtonText()
    )
}

@Composable
fun <T> RadioDialog(
    items: RadioDialogDataItems<T>,
    onConfirm: (T) -> Unit,
    onDismissRequest: () -> Unit,
    title: String? = null,
    subtitle: String? = null,
    onDismiss: () -> Unit,
    confirmText: String,
    dismissText: String,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    properties: DialogProperties = DialogProperties(),
    tonalElevation: Dp = AlertDialogDefaults.TonalElevation
) {
    // Back presses and taps outside go to onDismissRequest, not to onDismiss.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties
    ) {
        Surface(
            shape = AlertDialogDefaults.shape,
            color = containerColor,
            tonalElevation = tonalElevation
        ) {
            Column(modifier = Modifier.padding(24.dp)) {
                title?.let { Text(text = it, style = MaterialTheme.typography.headlineSmall) }
                subtitle?.let { Text(text = it) }
                RadioDialogItems(items = items, onConfirm = onConfirm)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(onClick = onDismiss) { Text(text = dismissText) }
                    // With no selectedItem the button does nothing. Otherwise it confirms the item
                    // already selected, the same call a tap on its row makes.
                    TextButton(
                        onClick = {
                            items.selectedItem?.also { selectedItem ->
                                onConfirm(selectedItem)
                            }
                        }
                    ) { Text(text = confirmText) }
                }
            }
        }
    }
}


/**
 * Selection uses ==, so an equal copy of selectedItem counts. With selectedItem B among A, B and
 * C, only the B row is checked, and with none selected no row is.
 */
@Composable
fun <T> RadioDialogItems(items: RadioDialogDataItems<T>, onConfirm: (T) -> Unit) {
    // selectableGroup lets accessibility services treat the rows as one set of choices, and the
    // column scrolls so a long list stays reachable.
    Column(
        modifier = Modifier
            .semantics { selectableGroup() }
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tapping a row confirms at once through onConfirm; the confirm button is not needed for a
        // selection.
        items.items.forEach { item ->
            val selectedOption = item.item == items.selectedItem
            // Built per row, so each lambda confirms that row's own item.
            val onOptionSelect = {
                onConfirm(item.item)
            }
            // Each row is 45dp tall and selectable across its full width, with the RadioButton
            // role.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .selectable(
                        selected = selectedOption,
                        onClick = onOptionSelect,
                        role = Role.RadioButton
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // onClick is null so the row's selectable modifier handles both the tap and the
                // accessibility role as a single radio item.
                RadioButton(
                    selected = selectedOption,
                    onClick = null
                )
                Text(
                    text = item.text(),
                    modifier = Modifier.padding(start = 16.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
