/*
 * Renders a horizontally scrolling row of filter chip sheets, one per category (collections, audio
 * types, features, topics), over a full-width divider. ChipsRow reads every chip list and the
 * topic query from the StateFlows in ChipsRowUiState, collecting them with the lifecycle, and
 * hands each sheet the matching callback from the same state object. A category's sheet appears
 * only when its list passes hasOptions(); the topic sheet also appears while the query is
 * non-empty. The preview renders a default state whose flows all start empty.
 */
package org.valnoria.ldsmusic.ui.widget.chip

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun ChipsRow(uiState: ChipsRowUiState, modifier: Modifier = Modifier) {
    // Each delegate starts from its StateFlow's current value and recomposes the row when that
    // flow emits; collection pauses while the lifecycle is below STARTED.
    val collectionsFilterOptions by uiState.collectionsFilterOptionsFlow.collectAsStateWithLifecycle()
    val audioTypesFilterOptions by uiState.audioTypesFilterOptionsFlow.collectAsStateWithLifecycle()
    val featuresFilterOptions by uiState.featuresFilterOptionsFlow.collectAsStateWithLifecycle()
    val topicsFilterOptions by uiState.topicsFilterOptionsFlow.collectAsStateWithLifecycle()
    val topicSearchQuery by uiState.topicSearchQueryFlow.collectAsStateWithLifecycle()
    Column(modifier) {
        // Padding comes after horizontalScroll, so the 16dp inset is part of the scrolled content
        // and moves with the chips instead of staying fixed at the row's edges.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            if (collectionsFilterOptions.hasOptions()) {
                ChipModalBottomSheet(
                    chipItems = collectionsFilterOptions,
                    onItemSelected = uiState.onCollectionsFilterOptionSelected,
                )
            }
            if (audioTypesFilterOptions.hasOptions()) {
                ChipModalBottomSheet(
                    chipItems = audioTypesFilterOptions,
                    onItemSelected = uiState.onAudioTypesFilterOptionSelected,
                )
            }
            if (featuresFilterOptions.hasOptions()) {
                ChipModalBottomSheet(
                    chipItems = featuresFilterOptions,
                    onItemSelected = uiState.onFeaturesFilterOptionSelected,
                )
            }
            // The topic sheet stays visible while a query is typed, even if it matches nothing
            if (topicsFilterOptions.hasOptions() || topicSearchQuery.isNotEmpty()) {
                TopicChipModalBottomSheet(
                    chipItems = topicsFilterOptions,
                    searchQuery = topicSearchQuery,
                    onQueryChange = uiState.onTopicQueryChange,
                    onItemSelected = uiState.onTopicsFilterOptionSelected,
                )
            }
        }
        HorizontalDivider(Modifier.fillMaxWidth(), thickness = 1.dp)
    }
}

@Preview
@Composable
private fun Preview() {
    val uiState = ChipsRowUiState()
    MaterialTheme {
        ChipsRow(uiState)
    }
}
