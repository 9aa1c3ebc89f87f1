package org.valnoria.ldsmusic.ux.topics

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The topic screen's preview state: no menu items, no query and no topics (the not-found state).
 */
class TopicScreenUiStateSampleProvider : PreviewParameterProvider<TopicScreenUiState> {
    override val values = sequenceOf(
        TopicScreenUiState(MutableStateFlow(emptyList()), MutableStateFlow(""), MutableStateFlow(emptyList()), {}),
    )
}
