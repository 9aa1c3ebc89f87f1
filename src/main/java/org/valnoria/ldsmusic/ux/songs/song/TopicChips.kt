/*
 * Renders one outlined suggestion chip per topic inside a flow row. Each chip is labelled with the
 * topic name in the theme's primary colour and forwards clicks to the song UI state.
 */
package org.valnoria.ldsmusic.ux.songs.song

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.model.db.catalog.topic.Topic
import org.valnoria.ldsmusic.ui.theme.AppTheme

@Composable fun FlowRowScope.TopicChips(
    topicList: List<Topic>?,
    uiState: SongUiState,
) {
    // A null list renders nothing, as does an empty one.
    topicList?.forEach { topic ->
        SuggestionChip(
            onClick = remember(uiState, topic) {
                {
                    // The click lambda is remembered with uiState and topic as keys, so the same
                    // instance is reused across recompositions until either changes.
                    uiState.onTopicClick(topic)
                }
            },
            label = {
                Text(topic.name.value)
            },
            enabled = true,
            shape = RoundedCornerShape(16.dp),
            colors = SuggestionChipDefaults.suggestionChipColors(labelColor = AppTheme.colorScheme.primary),
            border = BorderStroke(1.dp, AppTheme.colorScheme.primary)
        )
    }
}
