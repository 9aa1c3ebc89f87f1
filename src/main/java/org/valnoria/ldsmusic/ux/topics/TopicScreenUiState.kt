/*
 * Bundles the topic screen's observable state (menu items, query text, topic list) with its
 * callbacks; clearing the query defaults to reporting an empty query through onQueryChanged.
 */
package org.valnoria.ldsmusic.ux.topics

import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem

data class TopicScreenUiState(
    val appBarMenuItemsFlow: StateFlow<List<AppBarMenuItem>>,
    val queryFlow: StateFlow<String>,
    val topicListFlow: StateFlow<List<ListElement>>,
    val onQueryChanged: (String) -> Unit,
    val onQueryClear: () -> Unit = { onQueryChanged("") },
    val onTopicSelected: (TopicId) -> Unit = {},
)
