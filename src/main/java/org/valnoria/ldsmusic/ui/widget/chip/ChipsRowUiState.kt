package org.valnoria.ldsmusic.ui.widget.chip

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Every field has a default, so this can be built with no arguments. Each options flow is paired
 * with its selection callback, and an unwired callback ignores the selection.
 */
data class ChipsRowUiState(
    val collectionsFilterOptionsFlow: StateFlow<List<Collection>> = MutableStateFlow(emptyList()),
    val onCollectionsFilterOptionSelected: (Collection) -> Unit = {},
    val audioTypesFilterOptionsFlow: StateFlow<List<AudioType>> = MutableStateFlow(emptyList()),
    val onAudioTypesFilterOptionSelected: (AudioType) -> Unit = {},
    val featuresFilterOptionsFlow: StateFlow<List<Feature>> = MutableStateFlow(emptyList()),
    val onFeaturesFilterOptionSelected: (Feature) -> Unit = {},
    val topicsFilterOptionsFlow: StateFlow<List<AudioItemTopic>> = MutableStateFlow(emptyList()),
    val onTopicsFilterOptionSelected: (AudioItemTopic) -> Unit = {},
    val topicSearchQueryFlow: StateFlow<String> = MutableStateFlow(""),
    val onTopicQueryChange: (String) -> Unit = {},
)
