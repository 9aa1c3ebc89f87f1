/*
 * Builds the topic screen's state. The use case keeps a text filter and combines it with the
 * caller's locale flow to query the repository. The matching topics become list items, with letter
 * headers inserted between them. Callbacks update the filter or navigate to the selected topic's
 * songs.
 */
package org.valnoria.ldsmusic.ux.topics

import co.touchlab.kermit.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.model.ui.insertSeparators
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicRoute
import org.valnoria.mobile.ext.stateInDefault
import org.valnoria.mobile.navigation.NavigationRoute
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem

class GetTopicScreenUiStateUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
){
    /**
     * This is a field, so every state built by the same instance shares one query. It starts
     * empty, and section headers show only while it is empty.
     */
    private val topicFilterFlow = MutableStateFlow("")

    operator fun invoke(
        scope: CoroutineScope,
        localeFlow: MutableStateFlow<LegacyLocaleCode>,
        appBarMenuItemsFlow: MutableStateFlow<out List<AppBarMenuItem>>,
        navigateToSongsByTopicRoute: (NavigationRoute) -> Unit,
    ): TopicScreenUiState {

        // The query re-runs whenever either the filter or the locale changes. The result is held
        // in scope and starts as an empty list.
        val topicListFlow = topicFilterFlow.combine(localeFlow) { filter, locale ->
            catalogRepository.getAllTopicsByLang(locale.value, filter).map { topic ->
                ListElement.Item(topic.abcSectionTitle, topic)
            }.insertSeparators { before, after ->
                // Section headers are only shown while no filter is applied
                if (filter.isEmpty() && after != null && before?.headerName != after.headerName) {
                    // For example, items titled A, A, B give Header A, A, A, Header B, B. The
                    // first header appears because before is null there.
                    ListElement.Header(after.headerName)
                } else {
                    // Nothing is inserted while a filter is set, at the end of the list where
                    // after is null, or between two items with the same title.
                    null
                }
            }
        }.stateInDefault(scope, emptyList())

        val uiState = TopicScreenUiState(
            appBarMenuItemsFlow = appBarMenuItemsFlow,
            queryFlow = topicFilterFlow,
            topicListFlow = topicListFlow,
            onQueryChanged = { filter ->
                topicFilterFlow.value = filter
                Logger.d { "onFilterChanged: $filter ${topicFilterFlow.value}" }
            },
            onTopicSelected = { topicId: TopicId? ->
                topicId?.value?.let {
                    // The route uses the locale current at click time. A null topic id, or a null
                    // value, ignores the click.
                    navigateToSongsByTopicRoute(
                        SongsByTopicRoute(
                            locale = localeFlow.value,
                            topicId = TopicId(it),
                        )
                    )
                }
            }
        )

        return uiState
    }
}
