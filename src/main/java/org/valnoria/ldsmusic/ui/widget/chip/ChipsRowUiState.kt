/*
 * Holds, for ChipsRow, each filter category's chip list as a StateFlow paired with the callback
 * for a selected chip, plus the topic query flow and its change handler. Every field defaults to
 * an empty flow or a no-op lambda, so ChipsRowUiState() with no arguments gives a complete state.
 */
package org.valnoria.ldsmusic.ui.widget.chip

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class ChipsRowUiState(
    val collectionsFilterOptionsFlow: StateFlow<List<ChipItem>> = MutableStateFlow(emptyList()),
    val onCollectionsFilterOptionSelected: (ChipItem.Selectable) -> Unit = {},
    val audioTypesFilterOptionsFlow: StateFlow<List<ChipItem>> = MutableStateFlow(emptyList()),
    val onAudioTypesFilterOptionSelected: (ChipItem.Selectable) -> Unit = {},
    val featuresFilterOptionsFlow: StateFlow<List<ChipItem>> = MutableStateFlow(emptyList()),
    val onFeaturesFilterOptionSelected: (ChipItem.Selectable) -> Unit = {},
    val topicsFilterOptionsFlow: StateFlow<List<ChipItem>> = MutableStateFlow(emptyList()),
    val onTopicsFilterOptionSelected: (ChipItem.Selectable) -> Unit = {},
    val topicSearchQueryFlow: StateFlow<String> = MutableStateFlow(""),
    val onTopicQueryChange: (String) -> Unit = {},
)
