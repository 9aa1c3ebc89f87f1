/*
 * Backs a song-list screen for one publication by reading the navigation route from saved state
 * and turning the current locale into catalog flows for title, index type, sort options, image and
 * filter chips. Locale, search query, sort type and the three chip flows are combined into one
 * catalog query, and that query feeds documentListFlow, a list with section headers. That list is
 * the shared snapshot behind play-all, select-all, paging into songs and adding to playlists, so
 * each of those acts on what is currently filtered and sorted. Emitting on refreshFlow re-runs the
 * catalog-derived flows that combine it. Screen state lives in MutableStateFlows handed to the UI
 * through SongListUiState and DownloadBottomSheetState, whose callbacks point back at methods
 * here.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material.icons.rounded.PlaylistAdd
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import java.util.Locale
import org.valnoria.mobile.ext.stateInDefault
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.AddSongsToPlaylistUseCase
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DownloadPublicationUseCase
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase
import org.valnoria.ldsmusic.domain.InstallCatalogWhenNeededUseCase
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlayAllUseCase
import org.valnoria.ldsmusic.domain.PlayLastUseCase
import org.valnoria.ldsmusic.domain.PlayNextUseCase
import org.valnoria.ldsmusic.domain.PlaySongUseCase
import org.valnoria.ldsmusic.domain.SelectItemMediaTypeUseCase
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.domain.UNKNOWN_PUBLICATION_ID
import org.valnoria.ldsmusic.domain.UNKNOWN_TITLE
import org.valnoria.ldsmusic.domain.filterchips.AudioTypesFilterChipsUseCase
import org.valnoria.ldsmusic.domain.filterchips.FeaturesFilterChipsUserCase
import org.valnoria.ldsmusic.domain.filterchips.TopicsFilterChipsUseCase
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.types.SongListSortType
import org.valnoria.ldsmusic.model.db.types.SongListSortType.NUMERIC
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.model.ui.insertSeparators
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRowUiState
import org.valnoria.ldsmusic.ui.widget.download.DownloadBottomSheetState
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.ldsmusic.ux.playlist.PlaylistsRoute
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsRoute
import org.valnoria.ldsmusic.ux.songs.SongsPagerRoute
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.mobile.flow.RefreshFlow
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem.OverflowMenuItem
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog
import org.valnoria.ldsmusic.domain.MediaSessionId
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItem
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia
import org.valnoria.ldsmusic.ui.widget.filter.options.toDocumentMediaTypes
import org.valnoria.ldsmusic.ux.downloads.DownloadItem
import org.valnoria.ldsmusic.ux.downloads.toDownloadItem

/**
 * The base class needs the locale before any property below is initialized, so the route is parsed
 * twice: once in the companion for the superclass call and again for songListRoute.
 */
class SongListViewModel(
    private val analytics: Analytics,
    internal val appDataRepository: AppDataRepository,
    playerApi: PlayerApi,
    private val addSongsToPlaylistUseCase: AddSongsToPlaylistUseCase,
    internal val catalogRepository: CatalogRepository,
    internal val downloadRemoveUseCase: DownloadRemoveUseCase,
    internal val downloadPublicationUseCase: DownloadPublicationUseCase,
    private val installCatalogWhenNeededUseCase: InstallCatalogWhenNeededUseCase,
    internal val languageRepository: LanguageRepository,
    private val playAllUseCase: PlayAllUseCase,
    private val playLastUseCase: PlayLastUseCase,
    private val playNextUseCase: PlayNextUseCase,
    private val playSongUseCase: PlaySongUseCase,
    savedStateHandle: SavedStateHandle,
    private val selectItemMediaTypeUseCase: SelectItemMediaTypeUseCase,
    val settingsRepository: SettingsRepository,
    internal val audioTypesFilterChipsUseCase: AudioTypesFilterChipsUseCase,
    internal val featuresFilterChipsUseCase: FeaturesFilterChipsUserCase,
    internal val topicsFilterChipsUseCase: TopicsFilterChipsUseCase,
    internal val workScheduler: WorkScheduler,
) : BaseViewModel(locale = initialLocale(savedStateHandle)) {

    companion object {
        /**
         * A route without a locale falls back to the device's ISO 639-2 three-letter language code
         * from Locale.getISO3Language, for example "eng" on an English device.
         */
        private fun initialLocale(savedStateHandle: SavedStateHandle) =
            savedStateHandle.toRoute<SongListRoute>(typeMap = SongListRoute.typeMap()).locale?.value ?: Locale.getDefault().isO3Language
    }

    /**
     * The typeMap is needed so toRoute can decode the route's custom argument types from the saved
     * state.
     */
    val songListRoute = savedStateHandle.toRoute<SongListRoute>(typeMap = SongListRoute.typeMap())
    /**
     * The route is fixed for the life of this view model, so this getter always returns the same
     * id; a route without one yields UNKNOWN_PUBLICATION_ID.
     */
    val publicationId
        get() = songListRoute.publicationId ?: UNKNOWN_PUBLICATION_ID

    /**
     * Combined into the title, index type, chip and document list flows, so one emission makes all
     * of them query again.
     */
    internal val refreshFlow = RefreshFlow()

    private val searchQueryFlow = MutableStateFlow("")
    /**
     * Adding mode starts from the route and is not changed by any code in this class.
     */
    private val isAddingSongsToPlaylistFlow = MutableStateFlow(songListRoute.isAddingSongsToPlaylist)
    /**
     * Written as a side effect each time documentListFlow recomputes, rather than derived as its
     * own flow.
     */
    internal val showPlaySectionFlow = MutableStateFlow(false)
    private val isPreparingSongsToPlayFlow = MutableStateFlow(false)
    private val isLoadingSongsFlow = MutableStateFlow(false)

    private val isPlayingFlow = playerApi.isPlayingFlow
    private val currentMediaItemFlow = playerApi.currentMediaItemFlow
    /**
     * Holds the empty string until settings emits, so comparisons against this screen's session id
     * fail until then.
     */
    private val currentlyPlayingSessionId = settingsRepository.currentlyPlayingSessionIdFlow.stateInDefault(viewModelScope, "")

    /**
     * Each locale change or refresh asks the use case for a new chip flow, and flatMapLatest drops
     * the previous one; the features and topics flows below follow the same pattern.
     */
    private val audioTypesFilterOptionsFlow = localeFlow.combine(refreshFlow) { locale, _ ->
        audioTypesFilterChipsUseCase(publicationId, locale.value)
    }.flatMapLatest { it }.stateInDefault(viewModelScope, emptyList())
    private fun onAudioTypesFilterOptionSelected(option: ChipItem.Selectable) =
        audioTypesFilterChipsUseCase.onFilterOptionSelected(option)

    private val featuresFilterOptionsFlow = localeFlow.combine(refreshFlow) { locale, _ ->
        featuresFilterChipsUseCase.invoke(locale.value, publicationId.value)
    }.flatMapLatest { it }.stateInDefault(viewModelScope, emptyList())
    private fun onFeaturesFilterOptionSelected(option: ChipItem.Selectable) =
        featuresFilterChipsUseCase.onFilterOptionSelected(option)

    private val topicsFilterOptionsFlow = localeFlow.combine(refreshFlow) { locale, _ ->
        topicsFilterChipsUseCase.invoke(locale, publicationId)
    }.flatMapLatest { it }.stateInDefault(viewModelScope, emptyList())
    private fun onTopicsFilterOptionSelected(option: ChipItem.Selectable) =
        topicsFilterChipsUseCase.onFilterOptionSelected(option)
    private fun onTopicFilterQueryChanged(query: String) =
        topicsFilterChipsUseCase.topicFilterQueryChanged(query)

    /**
     * Shared with the download sheet state, which can hide the sheet through
     * hideDownloadBottomSheet.
     */
    internal val showDownloadBottomSheet = MutableStateFlow(false)
    private fun hideDownloadBottomSheet() {
        showDownloadBottomSheet.value = false
    }

    /**
     * Built once at construction from the publication id and the locale at that moment, so a later
     * locale change does not alter the session id used by the play actions.
     */
    private val mediaSessionId = "${publicationId.value}${localeFlow.value}"
    /**
     * Handed to the download sheet; nothing in this class writes it.
     */
    internal val downloadMediaTypes = MutableStateFlow<List<DocumentMedia?>>(emptyList())
    internal val availableItemsToDownload = MutableStateFlow<List<DocumentId>>(emptyList())

    /**
     * The locale is read when the id list changes, not observed, so a locale change alone does not
     * re-query media; every id's media lists are flattened into one list.
     */
    private val allDocumentMediaFlow = availableItemsToDownload.map { documentIds ->
        documentIds.map { documentId -> catalogRepository.getDocumentMedia(localeFlow.value.value, documentId) }.flatten()
    }.stateInDefault(viewModelScope, emptyList())

    /**
     * A blank or whitespace-only query lists every audio download; any other query switches to the
     * filtered repository flow, and flatMapLatest cancels the earlier one.
     */
    private val audioDownloadsFlow = searchQueryFlow.flatMapLatest { query ->
        if (query.isBlank()) appDataRepository.audioDownloadsFlow() else appDataRepository.audioDownloadsByQueryFlow(query)
    }.stateInDefault(viewModelScope, emptyList())

    /**
     * Each download is mapped to a DownloadItem through the repository for display in the download
     * sheet.
     */
    internal val allDownloadsFlow = audioDownloadsFlow.map { list ->
        list.map { it.toDownloadItem(appDataRepository) }
    }.stateInDefault(viewModelScope, emptyList())

    /**
     * Lazily starts collecting on the first subscriber and keeps running until viewModelScope is
     * cancelled.
     */
    internal val downloadingQueueFlow = appDataRepository.allDownloadQueueFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = emptyList(),
        )

    /**
     * The session id is recorded synchronously before the coroutine starts, and the use case shows
     * and dismisses its dialogs through dialogUiStateFlow; the returned Job lets the caller wait
     * on or cancel playback setup.
     */
    internal fun onPlayItem(documentView: DocumentView): Job {
        onSetCurrentlyPlayingSessionId()
        return viewModelScope.launch {
            playSongUseCase(localeFlow.value.value, documentView.id, showDialog = { dialogUiStateFlow.value = it }, dismissDialog = { dialogUiStateFlow.dismissDialog() })
        }
    }

    /**
     * Same sequence as onPlayItem, but through the play-next use case.
     */
    internal fun onPlayItemNext(documentView: DocumentView): Job {
        onSetCurrentlyPlayingSessionId()
        return viewModelScope.launch {
            playNextUseCase(localeFlow.value.value, documentView.id, null, showDialog = { dialogUiStateFlow.value = it }, dismissDialog = { dialogUiStateFlow.dismissDialog() })
        }
    }

    /**
     * Same sequence as onPlayItem, but through the play-last use case.
     */
    internal fun onPlayItemLast(documentView: DocumentView): Job {
        onSetCurrentlyPlayingSessionId()
        return viewModelScope.launch {
            playLastUseCase(localeFlow.value.value, documentView.id, null, showDialog = { dialogUiStateFlow.value = it }, dismissDialog = { dialogUiStateFlow.dismissDialog() })
        }
    }

    /**
     * The pager gets the ids of every item row in the current list, with header rows dropped, so
     * it pages in the same filtered and sorted order as the screen.
     */
    private fun onViewSongs(view: DocumentView) {
        this.navigate(
            route = SongsPagerRoute(
                locale = localeFlow.value,
                documentId = view.id,
                publicationId = publicationId,
                songPagerDocumentList = documentListFlow.value.filterIsInstance<ListElement.Item<DocumentView>>().map { it.obj.id },
            )
        )
    }

    /**
     * Shows UNKNOWN_TITLE until the catalog emits for the current locale.
     */
    private val titleFlow = localeFlow.combine(refreshFlow) { locale, _ ->
        catalogRepository.getPublicationTitleFlow(iso3Lang = locale.value, publicationId = publicationId)
    }.flatMapLatest { it }.stateInDefault(viewModelScope, Title(UNKNOWN_TITLE))

    /**
     * Starts as null and feeds the sort options below.
     */
    private val publicationIndexTypeFlow = localeFlow.combine(refreshFlow) { locale, _ ->
        catalogRepository.getPublicationIndexTypeFlow(iso3Lang = locale.value, publicationId = publicationId)
    }.flatMapLatest { it }.stateInDefault(viewModelScope, null)

    /**
     * Recomputed on every index type change; before the first value only NUMERIC is offered.
     */
    private val sortOptionsFlow = publicationIndexTypeFlow
        .mapLatest { sortOptions(it) }
        .stateInDefault(viewModelScope, listOf(NUMERIC))
    /**
     * A stored sort type that the publication does not offer is replaced by NUMERIC for display
     * only, and the stored setting is left unchanged; with options [NUMERIC] and a stored
     * alphabetical choice, NUMERIC is shown.
     */
    private val selectedSortTypeFlow = settingsRepository.songListSortTypeFlow.combine(sortOptionsFlow) { selectedSortType, sortTypeOptions ->
        if (sortTypeOptions.contains(selectedSortType)) {
            selectedSortType
        } else {
            NUMERIC
        }
    }.stateInDefault(viewModelScope, NUMERIC)

    /**
     * Unlike the flows around it, this one does not combine refreshFlow, so a refresh does not
     * re-query the image.
     */
    private val publicationImageAssetIdFlow = localeFlow.flatMapLatest {
        catalogRepository.getPublicationImageAssetIdFlow(
            iso3Lang = it.value,
            publicationId = publicationId,
        )
    }.stateInDefault(viewModelScope, null)

    /**
     * With six sources, combine passes an untyped array, so each cast depends on the argument
     * order; reordering the sources breaks the casts. The chip flows act only as triggers here,
     * because the current selections are read from the use cases each time the query is rebuilt.
     */
    private val documentViewsFlow = combine(
        localeFlow,
        searchQueryFlow,
        selectedSortTypeFlow,
        audioTypesFilterOptionsFlow,
        featuresFilterOptionsFlow,
        topicsFilterOptionsFlow,
    ) { array ->
        catalogRepository.getDocumentViewsFlow(
            iso3Lang = (array[0] as LegacyLocaleCode).value,
            publicationId = publicationId,
            searchQuery = array[1] as String,
            songListSortType = array[2] as SongListSortType,
            selectedAudioTypes = audioTypesFilterChipsUseCase.selectedMediaChipOptions.toDocumentMediaTypes(),
            selectedFeatures = featuresFilterChipsUseCase.selectedMediaChipOptions.toDocumentMediaTypes(),
            selectedTopics = topicsFilterChipsUseCase.getSelectedTopicIds(),
        )
    }.flatMapLatest { it }

    /**
     * Recomputes on locale, result or refresh changes; the play section flag is set from the audio
     * types of the ids just returned.
     */
    internal val documentListFlow = combine(
        localeFlow,
        documentViewsFlow,
        refreshFlow,
    ) { locale, views, _ ->
        // The play section shows only if the listed songs have an audio type
        showPlaySectionFlow.value = !catalogRepository.findAllAudioTypesByDocumentIds(locale.value, views.map { it.id }).isNullOrEmpty()
        // An empty result still yields one header row, so the list never becomes fully empty once
        // loaded; emptyList appears only before the first emission.
        if (views.isEmpty()) {
            listOf<ListElement>(ListElement.Header(UNKNOWN_TITLE))
        } else {
            // A null section header becomes an empty string, and insertSeparators with
            // DocumentListHeaderLambda builds the header rows from these names.
            views.map {
                ListElement.Item(headerName = it.sectionHeader.orEmpty(), obj = it)
            }.insertSeparators(DocumentListHeaderLambda)
        }
    }.stateInDefault(viewModelScope, emptyList())

    /**
     * Keeps the listed documents whose media lookup returns an empty list, with one repository
     * call per item on each emission.
     */
    private val nonMediaItemsFlow = documentListFlow.combine(localeFlow) { list, locale ->
        list
            .filterIsInstance<ListElement.Item<DocumentView>>()
            .map { it.obj }
            .filter { catalogRepository.getDocumentMedia(locale.value, it.id).isEmpty() }
    }.stateInDefault(viewModelScope, emptyList())

    private val selectedDocumentsIdsFlow = MutableStateFlow<List<DocumentId>>(emptyList())
    /**
     * Works on a snapshot of the current list; with items A and B and selection [A], the selection
     * becomes [A, B], and a second call clears it.
     */
    internal fun onToggleAllDocuments() {
        val selectedDocsIds = selectedDocumentsIdsFlow.value
        val list = documentListFlow.value.filterIsInstance<ListElement.Item<DocumentView>>().map { it.obj }
        selectedDocumentsIdsFlow.update {
            // When every shown item is already selected, the selection is cleared; otherwise every
            // shown item is selected. The header-only list of an empty result has zero items.
            if (list.all { it.id in selectedDocsIds }) {
                emptyList()
            } else {
                list.map { it.id }
            }
        }
    }

    /**
     * True only when the count of selected ids equals the count of listed items and at least one
     * is selected; with 3 items and 3 selected ids it is true, and with no items it is false.
     */
    private val areAllDocumentsSelectedFlow =
        combine(
            documentListFlow,
            selectedDocumentsIdsFlow,
        ) { list, selectedDocsIds ->
            val documentViews = list.filterIsInstance<ListElement.Item<DocumentView>>().map { it.obj }
            selectedDocsIds.size == documentViews.size && selectedDocsIds.isNotEmpty()
        }.stateInDefault(viewModelScope, false)


    /**
     * Groups the three chip flows with their selection handlers and the topic search query for the
     * chips row.
     */
    private val songListChipsRowUiState = ChipsRowUiState(
        audioTypesFilterOptionsFlow = audioTypesFilterOptionsFlow,
        onAudioTypesFilterOptionSelected = this::onAudioTypesFilterOptionSelected,
        featuresFilterOptionsFlow = featuresFilterOptionsFlow,
        onFeaturesFilterOptionSelected = this::onFeaturesFilterOptionSelected,
        topicsFilterOptionsFlow = topicsFilterOptionsFlow,
        onTopicsFilterOptionSelected = this::onTopicsFilterOptionSelected,
        topicSearchQueryFlow = topicsFilterChipsUseCase.querySearchFlow,
        onTopicQueryChange = this::onTopicFilterQueryChanged,
    )
    /**
     * Shares availableItemsToDownload and showDownloadBottomSheet with this class, so writes to
     * them here change what the sheet shows.
     */
    private val songListDownloadBottomSheetState = DownloadBottomSheetState(
        availableItemsToDownload = availableItemsToDownload,
        allDocumentMediaFlow = allDocumentMediaFlow,
        showBottomSheet = showDownloadBottomSheet,
        downloadQueueItems = downloadingQueueFlow,
        mediaTypes = downloadMediaTypes,
        downloadedItems = allDownloadsFlow,
        onDownloadClick = this::uiState18,
        onRemoveClick = this::uiState19,
        onCancelClick = this::uiState20,
        onDismissBottomSheet = this::hideDownloadBottomSheet,
    )

    /**
     * The new value re-runs both the catalog query and the download search, and StateFlow skips a
     * value equal to the current one.
     */
    internal fun onSearchQueryChanged(query: String) {
        // Update search in DB
        searchQueryFlow.value = query
    }

    /**
     * Only persists the choice; selectedSortTypeFlow picks it up through the settings flow and
     * checks it against the offered options.
     */
    internal fun setSortType(type: SongListSortType) = settingsRepository.setSongListSortTypeAsync(type)

    /**
     * Built once, because it is a plain list wrapped in a MutableStateFlow inside uiState; the
     * download entry runs its work in viewModelScope.
     */
    private val overflowMenuItemsFlow = listOf(
        OverflowMenuItem(
            resId = org.valnoria.ldsmusic.R.string.playlist_action_add_song,
            icon = Icons.Rounded.PlaylistAdd,
            onClick = this::onAddSongsToPlaylistSelected,
        ),
        OverflowMenuItem(
            resId = org.valnoria.ldsmusic.R.string.song_list_download_remove,
            icon = Icons.Rounded.Download,
            onClick = { viewModelScope.launch { onDownloadOrRemoveItems() } },
        ),
        languageOverflowMenuItem,
        settingsOverflowMenuItem,
    )

    /**
     * Opens the playlists screen with only the locale and this publication's id.
     */
    fun onAddSongsToPlaylistSelected() {
        navigate(
            route = PlaylistsRoute(
                locale = localeFlow.value,
                publicationId = publicationId,
            )
        )
    }

    /**
     * Kotlin runs property initializers in declaration order, so every flow and state object
     * passed here must be declared above this point, or it would be null at construction.
     */
    val uiState = SongListUiState(
        dialogUiStateFlow = dialogUiStateFlow,
        documentsListFlow = documentListFlow,
        nonMediaItemsFlow = nonMediaItemsFlow,
        localeFlow = localeFlow,
        publicationImageAssetIdFlow = publicationImageAssetIdFlow,
        appBarMenuItemsFlow = MutableStateFlow(overflowMenuItemsFlow),
        searchQueryFlow = searchQueryFlow,
        sortByFlow = selectedSortTypeFlow,
        sortOptionsFlow = sortOptionsFlow,
        titleFlow = titleFlow,
        isAddingSongsToPlaylistFlow = isAddingSongsToPlaylistFlow,
        isPreparingSongsToPlayFlow = isPreparingSongsToPlayFlow,
        areAllDocumentsSelectedFlow = areAllDocumentsSelectedFlow,
        selectedDocumentsIdsFlow = selectedDocumentsIdsFlow,
        showPlaySectionFlow = showPlaySectionFlow,
        mediaSessionId = MediaSessionId(mediaSessionId),
        onAddToPlaylist = this::onAddToPlaylist,
        onItemClick = ::onViewSongs,
        onPlayItem = this::onPlayItem,
        onPlayItemNext = this::onPlayItemNext,
        onPlayItemLast = this::onPlayItemLast,
        onQueryChange = this::onSearchQueryChanged,
        onSortOptionsChanged = this::setSortType,
        onDownloadOrRemoveItem = ::onDownloadOrRemoveItem,
        onPlayAllSongs = { onPlayAll(shuffle = false) },
        onPausePlay = playerApi::onPlayPause,
        onShuffleAllSongs = { onPlayAll(shuffle = true) },
        onToggleDocumentItem = ::onToggleDocumentItem,
        onToggleAllDocuments = ::onToggleAllDocuments,
        onAddSongsToPlaylist = ::onConfirmAddSongsToPlaylist,
        onAddPublicationToPlaylist = ::onAddPublicationToPlaylist,
        onAddSongsToPlaylistSelected = ::onAddSongsToPlaylistSelected,
        onSetCurrentlyPlayingSessionId = ::onSetCurrentlyPlayingSessionId,
        getCurrentlyPlayingSessionId = currentlyPlayingSessionId,
        isLoadingSongFlow = isLoadingSongsFlow,
        isPlayingFlow = isPlayingFlow,
        currentMediaItemFlow = currentMediaItemFlow,
        chipsRowUiState = songListChipsRowUiState,
        downloadBottomSheetState = songListDownloadBottomSheetState,
    )

    /**
     * Plays the ids of every listed item in the current filtered order along with the audio type
     * chip options, and the use case raises and clears isPreparingSongsToPlayFlow through
     * onPreparing.
     */
    private fun onPlayAll(shuffle: Boolean) {
        onSetCurrentlyPlayingSessionId()
        viewModelScope.launch {
            playAllUseCase(
                locale = localeFlow.value.value,
                documentIds = documentListFlow.value.filterIsInstance<ListElement.Item<DocumentView>>().map { it.obj.id },
                audioTypes = audioTypesFilterOptionsFlow.value,
                shuffle = shuffle,
                onPreparing = { isPreparingSongsToPlayFlow.value = it },
            )
        }
    }

    /**
     * Both branches end on the playlists screen with the document id, the current locale and one
     * media type.
     */
    internal fun onAddToPlaylist(documentView: DocumentView) {
        viewModelScope.launch {
            val mediaTypes = audioTypesFilterChipsUseCase.selectedMediaChipOptions
            // With no media chip selected, the user picks a type before navigating to playlists.
            if (mediaTypes.isEmpty()) {
                selectItemMediaTypeUseCase(
                    locale = localeFlow.value.value,
                    documentId = documentView.id,
                    showDialog = { dialogUiStateFlow.value = it },
                    dismissDialog = { dialogUiStateFlow.dismissDialog() },
                ) { navigate(PlaylistsRoute(documentView.id, localeFlow.value, it), false) }
            } else {
                // A null answer from the catalog is treated as no available audio types.
                val available = catalogRepository.getDocumentMediaAudioTypes(localeFlow.value.value, documentView.id) ?: emptyList()
                // Picks the first selected chip type that the document offers; with selected [X,
                // Y] and available [Y], Y is used, and with no overlap UNKNOWN is used.
                val mediaType = mediaTypes.toDocumentMediaTypes().firstOrNull { it in available } ?: DocumentMediaType.UNKNOWN
                navigate(PlaylistsRoute(documentView.id, localeFlow.value, mediaType), false)
            }
        }
    }

    /**
     * Adds every listed item rather than only the selected ones, using the audio type chip
     * selection as the media type.
     */
    internal fun onAddPublicationToPlaylist(playlistId: PlaylistId) {
        viewModelScope.launch {
            // Repeated taps start only one add.
            if (isLoadingSongsFlow.value) return@launch
            isLoadingSongsFlow.value = true
            addSongsToPlaylistUseCase(
                collectionId = localeFlow.value,
                documentIds = documentListFlow.value.filterIsInstance<ListElement.Item<DocumentView>>().map { it.obj.id },
                playlistId = playlistId,
                mediaType = audioTypesFilterChipsUseCase.selectedMediaChipOptions,
            )
            // Cleared only after the use case returns, so the guard above blocks new adds for that
            // whole time.
            isLoadingSongsFlow.value = false
        }
    }

    /**
     * Every play action writes the same id, built once at construction.
     */
    internal fun onSetCurrentlyPlayingSessionId() {
        settingsRepository.setCurrentlyPlayingSessionId(mediaSessionId)
    }

    /**
     * An id is added only when it is absent, so the selection never holds duplicates.
     */
    internal fun onToggleDocumentItem(documentView: DocumentView) {
        selectedDocumentsIdsFlow.update { selectedIds ->
            if (selectedIds.contains(documentView.id)) {
                selectedIds - documentView.id
            } else {
                selectedIds + documentView.id
            }
        }
    }

    /**
     * The dialog is dismissed even when the route has no playlist id, in which case nothing is
     * added and no navigation happens.
     */
    internal fun onConfirmAddSongsToPlaylist() {
        dialogUiStateFlow.dismissDialog()
        val playlistId = songListRoute.playlistId ?: return
        viewModelScope.launch {
            // The event is logged before the add, so it is recorded even if the add does not
            // finish.
            analytics.logEvent(
                "Add Song to Playlist",
                mapOf(
                    "Slug" to publicationId.value,
                    "Content Language" to languageNameFlow.value.value,
                    "Content Language Code" to localeFlow.value.value,
                )
            )
            // Only the ids chosen with the toggles are added, using the audio type chip selection
            // as the media type.
            addSongsToPlaylistUseCase(
                collectionId = localeFlow.value,
                documentIds = selectedDocumentsIdsFlow.value,
                playlistId = playlistId,
                mediaType = audioTypesFilterChipsUseCase.selectedMediaChipOptions,
            )
            // Navigation back to the playlist happens only after the use case returns, as in the
            // add flow's search.
            popBackStack(route = PlaylistSongsRoute(playlistId = playlistId, addSongs = songListRoute.backStackAddSongsValue))
        }
    }

    /**
     * Runs on every resume, so the screen view and the content event are logged each time the
     * screen returns to the foreground.
     */
    override fun onResume() {
        analytics.logScreen("Song List")
        analytics.logEvent(
            "Content Viewed",
            mapOf(
                "Slug" to publicationId.value,
                "Content Language" to languageNameFlow.value.value,
                "Content Language Code" to localeFlow.value.value,
                "Content Type" to "Publication",
            )
        )
    }

    /**
     * Determines if the catalog needs to be installed so we can display the proper content.
     */
    override fun verifyContentForLocaleFlow(locale: LegacyLocaleCode): Flow<ContentResult> {
        // Returns at once with ContentExists; the callback gets this same flow so it can change
        // the result after installation finishes.
        val stateFlow = MutableStateFlow<ContentResult>(ContentExists)
        installCatalogWhenNeededUseCase(
            locale = locale,
            onShowDialog = { dialogUiStateFlow.value = it },
            // Once installed, the publication's songs are looked up; none leaves the screen.
            onComplete = VerifyContentForLocaleCallback(this, stateFlow, locale.value),
        )
        return stateFlow
    }

    /**
     * Narrows the download candidates to this one document, which also re-drives
     * allDocumentMediaFlow, then runs the download-or-remove step for its id.
     */
    private fun onDownloadOrRemoveItem(matchingDocument: DocumentView) {
        availableItemsToDownload.value = listOf(matchingDocument.id)
        viewModelScope.launch { onDownloadRemoveClick(matchingDocument.id) }
    }
}
