/*
 * Shows a full-width exposed dropdown for picking a feedback category. The only local state is the
 * expanded flag. That flag's MutableState is passed to FeedbackDropDownMenuContent together with
 * the label, the flows, the selection callback and the category list.
 */
package org.valnoria.mobile.about.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.mobile.about.ui.compose.FeedbackDropDownMenuContent

/**
 * The opt-in is needed because ExposedDropdownMenuBox is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackDropDownMenu(
    label: String,
    selectedCategoryFlow: StateFlow<String?>,
    onCategorySelected: (String) -> Unit,
    categories: List<String>,
    categoryErrorFlow: StateFlow<String?>,
) {
    // Remembered so the expanded flag survives recomposition.
    val state = remember { mutableStateOf(false) }
    val modifier = Modifier.fillMaxWidth(1.0f)
    val booleanValue = state.value
    // The Boolean argument is ignored; each call flips the current expanded state.
    val function: (Boolean) -> Unit = { state.value = !state.value }
    // The box gets the current flag and the toggle. A tap on the anchor flips the flag, so false
    // becomes true and the menu opens.
    ExposedDropdownMenuBox(booleanValue, function, modifier) {
        FeedbackDropDownMenuContent(label, selectedCategoryFlow, onCategorySelected, categoryErrorFlow, state, categories)
    }
}
