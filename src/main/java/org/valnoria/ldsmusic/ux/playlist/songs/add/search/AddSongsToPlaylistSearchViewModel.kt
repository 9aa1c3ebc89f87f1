/*
 * Backs a search screen where the user finds catalog documents by keyword, narrows them with audio
 * type, feature and topic filter chips, ticks some, and adds them to the playlist named in the
 * navigation route. Keyword and locale produce a match list, and that list's ids feed each chip
 * use case to build its options. Changes to those option flows re-run the filtering of the
 * matches. The selection is a separate state flow, cleared whenever a new match list arrives.
 * Adding shows a confirmation dialog first, then calls the use case and pops back to the
 * playlist's songs screen.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add.search

import androidx.compose.ui.res.stringResource
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.AddSongsToPlaylistUseCase
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.filterchips.AudioTypesFilterChipsUseCase
import org.valnoria.ldsmusic.domain.filterchips.FeaturesFilterChipsUserCase
import org.valnoria.ldsmusic.domain.filterchips.TopicsFilterChipsUseCase
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRowUiState
import org.valnoria.mobile.ui.compose.material3.dialog.showMessageDialog
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.ldsmusic.ux.NavTypeMaps
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsRoute
import org.valnoria.mobile.ext.stateInDefault

@HiltViewModel
class AddSongsToPlaylistSearchViewModel @Inject constructor(
    private val addSongsToPlaylistUseCase: AddSongsToPlaylistUseCase,
    private val analytics: Analytics,
    private val catalogRepository: CatalogRepository,
    private val playlistRepository: PlaylistRepository,
    savedStateHandle: SavedStateHandle,
    settingsRepository: SettingsRepository,
    private val audioTypesFilterChipsUseCase: AudioTypesFilterChipsUseCase,
    private val featuresFilterChipsUseCase: FeaturesFilterChipsUserCase,
    private val topicsFilterChipsUseCase: TopicsFilterChipsUseCase,
) : BaseViewModel() {

    /**
     * The route carries a PlaylistId, which toRoute can only decode through the custom nav type
     * given in this map.
     */
    private val addSongsToPlaylistSearchRoute = savedStateHandle.toRoute<AddSongsToPlaylistSearchRoute>(
        typeMap = mapOf(typeOf<PlaylistId>() to NavTypeMaps.playlistIdNavType)
    )

    /**
     * Starts empty, so the match list stays empty until the user types.
     */
    private val keywordFlow = MutableStateFlow("")

    private val documentViewsFlow = combine(
        keywordFlow,
        localeFlow,
    ) { keyword, locale ->
        when {
            // A blank keyword such as "   " skips the repository query and yields no matches.
            keyword.isBlank() -> emptyList<DocumentView>()
            else -> {
                catalogRepository.getAllDocumentViews(
                    lang = locale.value,
                    keyword = keyword,
                )
            }
        }
    }
        // A new result list clears the current selection
        .onEach { selectedDocumentViewsFlow.value = emptyList() }
        .stateInDefault(viewModelScope, emptyList())

    /**
     * Only ids are passed on, so each chip use case builds options for the current matches alone.
     */
    private val documentIdsFlow = documentViewsFlow
        .map { documentViews -> documentViews.map { it.id } }
    /**
     * Each locale or id change produces a new inner options flow, and flatMapLatest cancels the
     * previous one so stale options are dropped.
     */
    private val audioTypesFilterOptionsFlow = combine(
        localeFlow,
        documentIdsFlow,
    ) { locale, documentIds -> audioTypesFilterChipsUseCase(locale.value, documentIds) }
        .flatMapLatest { it }
        .stateInDefault(viewModelScope, emptyList())
    private val featuresFilterOptionsFlow = combine(
        localeFlow,
        documentIdsFlow,
    ) { locale, documentIds -> featuresFilterChipsUseCase.invoke(locale.value, documentIds) }
        .flatMapLatest { it }
        .stateInDefault(viewModelScope, emptyList())
    /**
     * Unlike the other two chip use cases, this one receives the whole locale object rather than
     * its value.
     */
    private val topicsFilterOptionsFlow = combine(
        localeFlow,
        documentIdsFlow,
    ) { locale, documentIds -> topicsFilterChipsUseCase.invoke(locale, documentIds) }
        .flatMapLatest { it }
        .stateInDefault(viewModelScope, emptyList())
    /**
     * Toggled by onCheckOrUncheckDocument and emptied by documentViewsFlow on every new match
     * list.
     */
    private val selectedDocumentViewsFlow = MutableStateFlow<List<DocumentView>>(emptyList())
    /**
     * The three option lists are ignored as values and serve only as triggers, so picking a chip
     * re-runs this filter.
     */
    private val filteredDocumentViewsFlow = combine(
        documentViewsFlow,
        audioTypesFilterOptionsFlow,
        featuresFilterOptionsFlow,
        topicsFilterOptionsFlow,
    ) { documentViews, _, _, _ ->
        val locale = localeFlow.value
        // Each use case narrows the ids in turn. For example, 10 matches could drop to 6 after
        // audio types, 4 after features and 3 after topics.
        var filteredDocumentIds = documentViews.map { it.id }

        filteredDocumentIds = audioTypesFilterChipsUseCase.filteredDocumentIds(locale.value, filteredDocumentIds)
        filteredDocumentIds = featuresFilterChipsUseCase.filteredDocumentIds(locale.value, filteredDocumentIds)
        filteredDocumentIds = topicsFilterChipsUseCase.filteredDocumentIds(locale, filteredDocumentIds)

        // Filtering the original list keeps the repository's order and full DocumentView objects.
        documentViews.filter { it.id in filteredDocumentIds }
    }.stateInDefault(viewModelScope, emptyList())

    /**
     * Hands the screen the filtered matches, not the raw ones, together with the callbacks and
     * chip flows it needs.
     */
    val uiState = AddSongsToPlaylistSearchUiState(
        dialogUiStateFlow = dialogUiStateFlow,
        keywordFlow = keywordFlow,
        documentViewsFlow = filteredDocumentViewsFlow,
        selectedDocumentViewsFlow = selectedDocumentViewsFlow,
        onKeywordChanged = ::onKeywordChange,
        onCheckOrUncheckDocument = ::onCheckOrUncheckDocument,
        onAddSongsToPlaylist = ::onAddSongsToPlaylist,
        localeFlow = localeFlow,
        chipsRowUiState = ChipsRowUiState(
            audioTypesFilterOptionsFlow = audioTypesFilterOptionsFlow,
            onAudioTypesFilterOptionSelected = audioTypesFilterChipsUseCase::onFilterOptionSelected,
            featuresFilterOptionsFlow = featuresFilterOptionsFlow,
            onFeaturesFilterOptionSelected = featuresFilterChipsUseCase::onFilterOptionSelected,
            topicsFilterOptionsFlow = topicsFilterOptionsFlow,
            onTopicsFilterOptionSelected = topicsFilterChipsUseCase::onFilterOptionSelected,
            topicSearchQueryFlow = topicsFilterChipsUseCase.querySearchFlow,
            onTopicQueryChange = topicsFilterChipsUseCase::topicFilterQueryChanged,
        )
    )

    init {
        // Every language change is pushed into localeFlow, which re-runs the search and all chip
        // flows.
        settingsRepository.languageFlow
            .onEach { localeFlow.value = it }
            .launchIn(viewModelScope)
    }

    override fun onResume() {
        analytics.logScreen("Add Playlist Songs Search")
    }

    private fun onKeywordChange(keyword: String) {
        keywordFlow.update { keyword }
    }

    private fun onCheckOrUncheckDocument(documentView: DocumentView) {
        selectedDocumentViewsFlow.update { selectedDocumentViews ->
            when {
                // Membership relies on DocumentView equality. An item already present is removed,
                // and a new one is appended at the end.
                selectedDocumentViews.contains(documentView) -> selectedDocumentViews - documentView
                else -> selectedDocumentViews + documentView
            }
        }
    }

    private fun onAddSongsToPlaylist() {
        viewModelScope.launch {
            // A missing title falls back to an empty string in the dialog message.
            val playlistTitle = playlistRepository.getPlaylistTitle(addSongsToPlaylistSearchRoute.playlistId)?.value ?: ""

            // Songs are added only through onConfirm, so opening the dialog changes nothing by
            // itself.
            dialogUiStateFlow.showMessageDialog(
                title = { stringResource(R.string.playlist_dialog_add_songs_title) },
                text = { stringResource(R.string.playlist_dialog_add_songs_message, playlistTitle) },
                confirmButtonText = { stringResource(R.string.playlist_dialog_add_songs_action_confirm) },
                dismissButtonText = { stringResource(R.string.action_cancel) },
                onConfirm = ::onConfirmAddSongsToPlaylist,
            )
        }
    }

    private fun onConfirmAddSongsToPlaylist() {
        viewModelScope.launch {
            // Sends the selected ids in the order they were ticked, with the current locale value
            // as collectionId.
            addSongsToPlaylistUseCase(
                collectionId = localeFlow.value,
                documentIds = selectedDocumentViewsFlow.value.map { it.id },
                playlistId = addSongsToPlaylistSearchRoute.playlistId,
            )

            // Runs only after the use case returns, and passes backStackAddSongsValue back to the
            // songs route.
            popBackStack(
                route = PlaylistSongsRoute(
                    playlistId = addSongsToPlaylistSearchRoute.playlistId,
                    addSongs = addSongsToPlaylistSearchRoute.backStackAddSongsValue,
                )
            )
        }
    }
}
