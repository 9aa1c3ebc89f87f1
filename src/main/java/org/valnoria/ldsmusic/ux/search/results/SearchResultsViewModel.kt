/*
 * Backs the search results screen for the search text carried in the navigation route. Song and
 * publication matches come from the catalog database of the current locale, and the queries are
 * re-run whenever the locale changes. Song matches pass through four chip filters in a fixed
 * order. Each surviving song is labelled "exact-phrase" or "keyword", and a header row is inserted
 * wherever that label changes. Everything is exposed through one SearchResultUiState, whose click
 * handlers navigate with the current locale or hand the visible songs to the play-all use case.
 */
package org.valnoria.ldsmusic.ux.search.results

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.ui.insertSeparators
import org.valnoria.ldsmusic.domain.PlayAllUseCase
import org.valnoria.ldsmusic.domain.filterchips.AudioTypesFilterChipsUseCase
import org.valnoria.ldsmusic.domain.filterchips.CollectionsFilterChipsUseCase
import org.valnoria.ldsmusic.domain.filterchips.FeaturesFilterChipsUserCase
import org.valnoria.ldsmusic.domain.filterchips.TopicsFilterChipsUseCase
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.db.catalog.publication.Publication
import org.valnoria.ldsmusic.model.db.util.sqlEncode
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRowUiState
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.ldsmusic.ux.songlist.SongListRoute
import org.valnoria.ldsmusic.ux.songs.SongsPagerRoute
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.mobile.ext.stateInDefault

/**
 * The route is decoded from the SavedStateHandle to hand its locale to BaseViewModel, and decoded
 * again below to read the search text.
 */
@HiltViewModel
class SearchResultsViewModel @Inject constructor(
    private val analytics: Analytics,
    playerApi: PlayerApi,
    private val catalogRepository: CatalogRepository,
    handle: SavedStateHandle,
    private val collectionsFilterChipsUseCase: CollectionsFilterChipsUseCase,
    private val audioTypesFilterChipsUseCase: AudioTypesFilterChipsUseCase,
    private val featuresFilterChipsUseCase: FeaturesFilterChipsUserCase,
    private val topicsFilterChipsUseCase: TopicsFilterChipsUseCase,
    private val playAllUseCase: PlayAllUseCase,
) : BaseViewModel(
    handle.toRoute<SearchResultsRoute>(typeMap = SearchResultsRoute.typeMap()).locale.value,
) {
    // Flows from service
    private val isPlayingFlow = playerApi.isPlayingFlow
    private val currentMediaItemFlow = playerApi.currentMediaItemFlow

    private val searchResultsRoute = handle.toRoute<SearchResultsRoute>(typeMap = SearchResultsRoute.typeMap())
    /**
     * A route without search text is treated as an empty string, so every later query, title match
     * and word count uses the same non-null value.
     */
    private val searchText = searchResultsRoute.searchText ?: ""

    /**
     * Logs the screen view on every resume, not only the first time the screen is created.
     */
    override fun onResume() {
        analytics.logScreen("Search Results")
    }

    /**
     * Set by the play-all use case through the callback passed in onPlayAllItems, and exposed to
     * the UI unchanged.
     */
    private val isPreparingSongsToPlayFlow = MutableStateFlow(false)

    /**
     * Holds the song ids left after the most recent filter pass, and is cleared and refilled each
     * time the results combine runs.
     */
    private val searchResultDocumentsIds = mutableListOf<DocumentId>()

    /**
     * flatMapLatest drops the previous locale's query when the locale changes. When the database
     * or its DAO is missing, the flow never emits, so the combined results below stay at their
     * null initial value.
     */
    private val internalSongsResults = localeFlow.flatMapLatest { locale ->
        catalogRepository.catalogDatabase(locale.value)?.documentDao()?.getDocumentViewsFlowList(searchText.sqlEncode())
            ?: emptyFlow()
    }
    /**
     * Unlike the song results, this becomes a StateFlow that starts as an empty list, so it never
     * holds back the combine below.
     */
    private val internalPublicationsResults = localeFlow.flatMapLatest { locale ->
        catalogRepository.catalogDatabase(locale.value)?.publicationDao()?.getPublications(searchText.sqlEncode())
            ?: emptyFlow()
    }.stateInDefault(viewModelScope, emptyList())


    // Chips
    private val documentIdsFlow = internalSongsResults.map { it.map { it.id } }

    /**
     * Collection options depend only on the locale, while the other three option lists are also
     * rebuilt from the ids of the current song matches.
     */
    private val collectionsFilterOptionsFlow =
        localeFlow.flatMapLatest { collectionsFilterChipsUseCase(it.value) }
            .stateInDefault(viewModelScope, initialValue = emptyList())

    /**
     * Each locale or id change produces a new flow from the use case, and flatMapLatest switches
     * to it. The list starts empty until the first options arrive.
     */
    private val audioTypesFilterOptionsFlow =
        combine(localeFlow, documentIdsFlow) { locale, documentIdsFlow ->
            audioTypesFilterChipsUseCase(locale.value, documentIdsFlow)
        }.flatMapLatest { it }.stateInDefault(viewModelScope, initialValue = emptyList())

    private val featuresFilterOptionsFlow =
        combine(localeFlow, documentIdsFlow) { locale, documentIdsFlow ->
            featuresFilterChipsUseCase.invoke(locale.value, documentIdsFlow)
        }.flatMapLatest { it }.stateInDefault(viewModelScope, initialValue = emptyList())

    /**
     * The topics use case takes the whole locale object, not its string value as the other use
     * cases do.
     */
    private val topicsFilterOptionsFlow =
        combine(localeFlow, documentIdsFlow) { locale, documentIdsFlow ->
            topicsFilterChipsUseCase.invoke(locale, documentIdsFlow)
        }.flatMapLatest { it }.stateInDefault(viewModelScope, initialValue = emptyList())


    // Results
    private val searchResultsFlow: StateFlow<List<ListElement>?> = combine(
        localeFlow,
        internalSongsResults,
        internalPublicationsResults,
        collectionsFilterOptionsFlow,
        audioTypesFilterOptionsFlow,
        featuresFilterOptionsFlow,
        topicsFilterOptionsFlow,
    ) { array ->
        val locale = array[0] as LegacyLocaleCode
        // Only the locale and the songs are read from the array. The four option flows are
        // combined so that this block re-runs and re-filters whenever any chip option list
        // changes. Each filter narrows the ids kept by the one before it: for example, 10 songs
        // might become 6 after collections, 4 after audio types, 3 after features and 2 after
        // topics.
        @Suppress("UNCHECKED_CAST") val songResults = array[1] as List<DocumentView>
        // Apply each selected filter in turn to the song results
        val filteredByCollectionDocumentIds =
            collectionsFilterChipsUseCase.filteredDocumentIds(
                language = locale.value,
                documentIds = songResults.map { it.id },
            )
        val filteredByAudioTypesDocumentIds =
            audioTypesFilterChipsUseCase.filteredDocumentIds(
                locale = locale.value,
                documentIds = filteredByCollectionDocumentIds,
            )
        val filteredByFeaturesDocumentIds = featuresFilterChipsUseCase.filteredDocumentIds(
            locale = locale.value,
            documentIds = filteredByAudioTypesDocumentIds,
        )
        val filteredByTopicsDocumentIds = topicsFilterChipsUseCase.filteredDocumentIds(
            localeId = locale,
            documentIds = filteredByFeaturesDocumentIds,
        )
        // Replaced in place rather than reassigned, so the list keeps the same instance.
        searchResultDocumentsIds.clear()
        searchResultDocumentsIds.addAll(filteredByTopicsDocumentIds)

        // Filtering songResults, rather than mapping the filtered ids, keeps the database's order.
        songResults.filter { filteredByTopicsDocumentIds.contains(it.id) }.map {
            val titleIndex = it.title.value.indexOf(searchText, ignoreCase = true)
            // Counts the whitespace-separated words of the search text.
            val searchTextIsKeyword = searchText.splitToSequence(Regex("\\s+")).count().let {
                it > 1
            }
            // Trace: searching "joy to" against "Joy to the World" finds index 0 and counts two
            // words, giving "exact-phrase". Searching "joy" alone gives "keyword" even though the
            // title matches, because it is only one word.
            val finalSearchResult = if (titleIndex >= 0 && searchTextIsKeyword) "exact-phrase" else "keyword"
            ListElement.Item(
                "",
                it.copy(searchHeader = finalSearchResult),
            )
        }
    }.map { it ->
        it.insertSeparators { before, after ->
            if (after != null) {
                // A null before means after is the first item, so the list always opens with that
                // item's label as a header, unless the label is null.
                if (before == null) {
                    // Add header to first item
                    val afterDocumentView = after.obj as DocumentView
                    afterDocumentView.searchHeader?.let { ListElement.Header(it, false) }
                } else {
                    val beforeDocumentView = before.obj as DocumentView
                    val afterDocumentView = after.obj as DocumentView
                    // Null labels compare as "", so two unlabelled items never get a header
                    // between them. Results are not sorted by label, so exact, keyword, exact
                    // produces three headers.
                    if ((beforeDocumentView.searchHeader ?: "") != (afterDocumentView.searchHeader ?: "")) {
                        // Add header when it changes
                        afterDocumentView.searchHeader?.let { ListElement.Header(it, false) }
                    } else {
                        null
                    }
                }
            } else {
                // A null after marks the end of the list, so no trailing separator is added.
                null
            }
        }
    }.stateInDefault(viewModelScope, null)

    /**
     * All flows are handed over as-is. The search text is wrapped in a flow that never changes
     * after construction.
     */
    val uiState = SearchResultUiState(
        localeFlow = localeFlow,
        resultsFlow = searchResultsFlow,
        publicationsResultsFlow = internalPublicationsResults,
        onPublicationClick = ::onPublicationClicked,
        searchTextFlow = MutableStateFlow(searchText),
        isPreparingSongsToPlayFlow = isPreparingSongsToPlayFlow,
        isPlayingFlow = isPlayingFlow,
        currentMediaItemFlow = currentMediaItemFlow,
        onItemClick = ::onSearchItemClicked,
        onPlayAllClick = { shuffle ->
            onPlayAllItems(shuffle)
        },
        onPauseClick = {
            playerApi.onPause()
        },
        chipsRowUiState = ChipsRowUiState(
            collectionsFilterOptionsFlow = collectionsFilterOptionsFlow,
            onCollectionsFilterOptionSelected = collectionsFilterChipsUseCase::onFilterOptionSelected,
            audioTypesFilterOptionsFlow = audioTypesFilterOptionsFlow,
            onAudioTypesFilterOptionSelected = audioTypesFilterChipsUseCase::onFilterOptionSelected,
            featuresFilterOptionsFlow = featuresFilterOptionsFlow,
            onFeaturesFilterOptionSelected = featuresFilterChipsUseCase::onFilterOptionSelected,
            topicsFilterOptionsFlow = topicsFilterOptionsFlow,
            onTopicsFilterOptionSelected = topicsFilterChipsUseCase::onFilterOptionSelected,
            topicSearchQueryFlow = topicsFilterChipsUseCase.querySearchFlow,
            onTopicQueryChange = topicsFilterChipsUseCase::topicFilterQueryChanged,
        ),
    )

    /**
     * Opens the publication's song list in the locale that is current at click time.
     */
    private fun onPublicationClicked(publication: Publication): Job = viewModelScope.launch {
        navigate(
            SongListRoute(
                locale = localeFlow.value,
                publicationId = publication.id,
            ),
            false,
        )
    }

    private fun onSearchItemClicked(documentView: DocumentView) {
        viewModelScope.launch {
            // Waits for the first publication id for this document. With no database the flow is
            // empty, so first() throws and the coroutine ends before logging or navigating.
            val publicationId = (
                catalogRepository.catalogDatabase(localeFlow.value.value)
                    ?.documentDao()?.findPublicationIdFlow(documentView.id) ?: emptyFlow()
                ).first()
            // The language name and code are read from the base view model's flows at click time.
            analytics.logEvent(
                "Search Item Selected",
                mapOf(
                    Pair("Search String", searchText),
                    Pair("Slug", documentView.id.value),
                    Pair("Content Language", languageNameFlow.value.value),
                    Pair("Content Language Code", localeFlow.value.value),
                )
            )
            // The publication id looked up above is passed along with the document id to the pager
            // route.
            navigate(
                SongsPagerRoute(
                    locale = localeFlow.value,
                    documentId = documentView.id,
                    publicationId = publicationId,
                ),
                false,
            )
        }
    }

    private fun onPlayAllItems(shuffle: Boolean) {
        viewModelScope.launch {
            // Uses a snapshot of the displayed list with header rows removed, so songs play in the
            // shown order. When the results are still null, nothing is started.
            searchResultsFlow.value?.filterIsInstance<ListElement.Item<*>>()?.let { results ->
                playAllUseCase(
                    localeFlow.value.value,
                    results.map { (it.obj as DocumentView).id },
                    emptyList(),
                    shuffle,
                    { isPreparingSongsToPlayFlow.value = it },
                )
            }
        }
    }
}
