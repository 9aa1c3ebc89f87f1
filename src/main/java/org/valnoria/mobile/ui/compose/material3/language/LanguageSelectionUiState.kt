/*
 * Bundles the language picker's observable flows with its event callbacks. The click callbacks
 * receive both the item's LanguageItemType group and the item itself.
 */
package org.valnoria.mobile.ui.compose.material3.language

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class LanguageSelectionUiState(
    val dialogUiStateFlow: MutableStateFlow<out Any?>,
    val filterTextFlow: StateFlow<String>,
    val languageMapListFlow: StateFlow<Map<LanguageItemType, List<LanguageItem>>>,
    val setFilterText: (String) -> Unit,
    val onLanguageClicked: (LanguageItemType, LanguageItem) -> Unit,
    val onDeleteClicked: (LanguageItemType, LanguageItem) -> Unit,
)
