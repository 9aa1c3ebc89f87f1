package org.valnoria.ldsmusic.ux.topics

import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.domain.TopicId

/**
 * Flows let the screen observe changes; topic selection defaults to a no-op.
 */
data class TopicScreenUiState(
    val appBarMenuItemsFlow: StateFlow<AppBarMenuItemsMap>,
    val queryFlow: StateFlow<String>,
    val topicListFlow: StateFlow<List<TopicListItem>>,
    val onQueryChanged: (String) -> Unit,
    val onTopicSelected: (TopicId) -> Unit = {},
)
