/*
 * Shows the contents of one catalog folder, taken from the navigation route stored in the
 * SavedStateHandle. collectionsListFlow reloads the folder's items whenever the locale changes or
 * refreshFlow fires, attaches images to subfolders and inserts section headers. documentViewsFlow
 * expands those items into documents, which play-all and shuffle pass to PlayAllUseCase.
 * verifyContentForLocaleFlow installs the catalog for a newly chosen locale and then triggers the
 * refresh. uiState bundles the flows and callbacks for the screen, and item clicks open either a
 * song list or a nested folder screen, carrying the playlist-adding values along.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.CatalogFolderId
import org.valnoria.ldsmusic.domain.InstallCatalogWhenNeededUseCase
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.MediaSessionId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.PlayAllUseCase
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.domain.UNKNOWN_TITLE
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.db.catalog.type.CatalogFolderItemType
import org.valnoria.ldsmusic.model.db.types.ListViewType
import org.valnoria.ldsmusic.model.db.types.SongListSortType
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.model.ui.insertSeparators
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.ldsmusic.ux.catalogs.CatalogsRoute
import org.valnoria.ldsmusic.ux.songlist.SongListRoute
import org.valnoria.mobile.flow.RefreshFlow
import org.valnoria.mobile.ext.stateInDefault
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

/**
 * The route is decoded once here for the superclass argument, because member properties do not
 * exist yet when the base constructor runs. localeFlow, dialogUiStateFlow, languageNameFlow,
 * navigate and popBackStack are used below without being declared in this class.
 */
class CatalogItemsViewModel(
    private val analytics: Analytics,
    private val catalogRepository: CatalogRepository,
    private val installCatalogWhenNeededUseCase: InstallCatalogWhenNeededUseCase,
    private val languageRepository: LanguageRepository,
    private val playAllUseCase: PlayAllUseCase,
    private val savedStateHandle: SavedStateHandle,
    val settingsRepository: SettingsRepository,
    api: PlayerApi,
) : BaseViewModel(
    savedStateHandle.toRoute<CatalogItemsRoute>(CatalogItemsRoute.typeMap()).lang.value,
) {
    /**
     * This is the same decode as the constructor argument. The catalog id and the playlist-adding
     * fields that are forwarded on navigation are read from it.
     */
    private val catalogItemsRoute = savedStateHandle.toRoute<CatalogItemsRoute>(CatalogItemsRoute.typeMap())

    /**
     * Set to true or false by PlayAllUseCase through its onPreparing callback while songs are
     * being queued.
     */
    private val isPreparingSongsToPlayFlow = MutableStateFlow(false)
    private val isPlayingFlow = api.isPlayingFlow
    /**
     * Set to true when a locale or refresh emission starts a reload, and set back to false once
     * the resulting list has been emitted.
     */
    private val isPreparingCatalogList = MutableStateFlow(false)

    /**
     * Combined into the list, title and document flows, so calling refresh() re-runs all three
     * even when the locale has not changed.
     */
    private val refreshFlow = RefreshFlow()

    /**
     * Stays null until settings emit; the UI compares it with mediaSessionId.
     */
    private val currentlyPlayingSessionId =
        settingsRepository.currentlyPlayingSessionIdFlow.map { MediaSessionId(it) }.stateInDefault(viewModelScope, null)
    /**
     * Computed once at construction by string concatenation, for example catalog id "abc" and
     * locale "eng" give "abceng". It does not follow later locale changes.
     */
    private val mediaSessionId = catalogItemsRoute.catalogId.value + localeFlow.value.value

    /**
     * The combine lambda passes the locale through and only adds side effects: logging and raising
     * the loading flag. flatMapLatest then cancels the previous database query whenever a new
     * locale or refresh arrives.
     */
    private val collectionsListFlow = combine(localeFlow, refreshFlow) { locale, _ ->
        locale.also {
            Logger.i("selected catalog ID: ${catalogItemsRoute.catalogId}")
            isPreparingCatalogList.value = true
        }
    }.flatMapLatest { localeTag ->
        catalogRepository.getAllCatalogFolderItemsFlow(localeTag.value, catalogItemsRoute.catalogId.value)
            .mapLatest { views ->
                views.map { view ->
                    if (view.catalogFolderItemType == CatalogFolderItemType.CATALOG_FOLDER) {
                        // Only folder items get images. The first composite-asset snapshot is used
                        // with its null entries removed; if that snapshot is null or the flow is
                        // empty, the renditions lookup runs instead. The view object is mutated in
                        // place.
                        catalogRepository.getCompositeImageAssetsFlow(
                            lang = localeTag.value,
                            catalogFolderId = view.catalogFolderItemId.value,
                        ).firstOrNull()?.also { assets ->
                            view.compositeImageAsset = assets.filterNotNull()
                        } ?: run {
                            // A null renditions value is stored as an empty list, so the view
                            // never holds null here.
                            catalogRepository.getCompositeImageRenditionsFlow(
                                lang = localeTag.value,
                                catalogFolderId = view.catalogFolderItemId.value,
                            ).first().also { renditions ->
                                view.imageAssetRenditions = renditions ?: emptyList()
                            }
                        }
                    }
                    // Items without a section title get an empty string, so such items share one
                    // group when headers are inserted.
                    ListElement.Item(view.sectionTitle ?: "", view)
                }
            }
            .mapLatest { it.insertSeparators { before, after ->
                // a header before the first item and wherever the section changes
                if (after != null && (before == null || before.headerName != after.headerName)) ListElement.Header(after.headerName) else null
            } }
            .onEach {
                // This runs on each emission, after the list for the locale has loaded.
                isPreparingCatalogList.value = false
            }
    }.stateInDefault(viewModelScope, emptyList<ListElement>())

    /**
     * The catalog id is read straight from the saved-state key rather than from the decoded route,
     * with an empty string when the key is absent. If no database exists for the locale, the empty
     * flow means the title stays at its initial UNKNOWN_TITLE.
     */
    private val titleFlow = combine(localeFlow, refreshFlow) { locale, _ ->
        val catalogId = savedStateHandle.get<String>("catalogId") ?: ""

        (catalogRepository.catalogDatabase(locale.value)
            ?.catalogFolderDao()?.findTitleFlow(CatalogFolderId(catalogId))
            ?: emptyFlow())
            .map { title -> title ?: Title(UNKNOWN_TITLE) }
    }.flatMapLatest { it }.stateInDefault(viewModelScope, Title(UNKNOWN_TITLE))

    /**
     * NUMERIC is only the value used before the setting emits.
     */
    private val songListSortType = settingsRepository.songListSortTypeFlow.stateInDefault(viewModelScope, SongListSortType.NUMERIC)

    /**
     * Headers are dropped and each folder item is expanded into its documents with no text filter
     * and the current sort. The results are concatenated in list order. The whole fold re-runs
     * when the list, the sort, the locale or refresh changes.
     */
    private val documentViewsFlow = combine(collectionsListFlow, songListSortType, localeFlow, refreshFlow) { collectionListElements, sortType, locale, _ ->
        collectionListElements.filterIsInstance<ListElement.Item<CatalogFolderItemView>>()
            .map { it.obj }
            .fold(mutableListOf<DocumentView>()) { acc, catalogFolderItemView ->
                acc += catalogRepository.getAllContentFromFolders(
                    lang = locale.value,
                    catalogFolderItemView = catalogFolderItemView,
                    filterText = "",
                    songListSortType = sortType,
                )
                // The fold returns the same mutable list, so each folder's documents are appended
                // to the previous ones.
                acc
            }
    }.stateInDefault(viewModelScope, emptyList())

    /**
     * Seeded from the route and never changed in this class.
     */
    private val isAddingSongsToPlaylist = MutableStateFlow(catalogItemsRoute.isAddingSongsToPlaylist)

    /**
     * Lazily starts collecting on first use and shows grid view until the stored preference
     * arrives.
     */
    private val selectedListViewTypeFLow = settingsRepository.showCatalogGridViewFlow
        .map { if (it) ListViewType.GRID_VIEW else ListViewType.LIST_VIEW }
        .stateIn(viewModelScope, SharingStarted.Lazily, ListViewType.GRID_VIEW)

    /**
     * Every ListViewType entry is offered as a choice.
     */
    private val listViewTypesFlow = MutableStateFlow(ListViewType.entries)

    val uiState = CatalogItemsUiState(
        dialogUiStateFlow = dialogUiStateFlow,
        appBarMenuItemsFlow = defaultOverflowMenuItemsFlow,
        catalogListFlow = collectionsListFlow,
        titleFlow = titleFlow,
        documentViewsFlow = documentViewsFlow,
        isAddingSongsToPlaylist = isAddingSongsToPlaylist,
        isPreparingSongsToPlay = isPreparingSongsToPlayFlow,
        isPlayingFlow = isPlayingFlow,
        isPreparingCatalogList = isPreparingCatalogList,
        selectedListViewTypeFlow = selectedListViewTypeFLow,
        viewTypesOptionsFlow = listViewTypesFlow,
        onCatalogItemClicked = { onCatalogClicked(it.catalogFolderItemId.value) },
        onSearch = ::onClickSearch,
        onPlayAllItems = { onPlayAllItems(false) },
        onPausePlay = api::onPlayPause,
        onShuffleAllItems = { onPlayAllItems(true) },
        onListViewTypeChanged = ::onChangeListViewType,
        onSetCurrentlyPlayingSessionId = ::onSetCurrentlyPlayingSessionId,
        getCurrentlyPlayingSessionId = currentlyPlayingSessionId,
        mediaSessionId = MediaSessionId(mediaSessionId),
    )

    /**
     * Finds the clicked entry in the current list snapshot. Headers fail the safe cast and are
     * skipped. If no item matches, clickedItem is null and the when falls to the empty branch.
     */
    private fun onCatalogClicked(catalogFolderItemId: String) {
        val clickedItem =
            collectionsListFlow.value.firstOrNull { catalogItem ->
                val item = catalogItem as? ListElement.Item<*> ?: return@firstOrNull false
                val folder = item.obj as CatalogFolderItemView
                folder.catalogFolderItemId.value == catalogFolderItemId
            }?.let { it as ListElement.Item<*> }?.obj as CatalogFolderItemView?
        when (clickedItem?.catalogFolderItemType) {
            // The playlist-adding values are forwarded so a song chosen in the song list can still
            // be added to the same playlist.
            CatalogFolderItemType.PUBLICATION -> navigate(
                SongListRoute(
                    locale = localeFlow.value,
                    publicationId = PublicationId(catalogFolderItemId),
                    isAddingSongsToPlaylist = catalogItemsRoute.isAddingSongsToPlaylist,
                    playlistId = catalogItemsRoute.playlistId,
                    backStackAddSongsValue = catalogItemsRoute.backStackAddSongsValue,
                )
            )

            // A subfolder opens another instance of this same screen for that folder id.
            CatalogFolderItemType.CATALOG_FOLDER -> navigate(
                CatalogItemsRoute(
                    lang = localeFlow.value,
                    catalogId = CatalogFolderId(catalogFolderItemId),
                    isAddingSongsToPlaylist = catalogItemsRoute.isAddingSongsToPlaylist,
                    playlistId = catalogItemsRoute.playlistId,
                    backStackAddSongsValue = catalogItemsRoute.backStackAddSongsValue,
                )
            )

            else -> {}
        }
    }

    /**
     * Only persists the choice; selectedListViewTypeFLow picks it up from the settings flow.
     */
    private fun onChangeListViewType(listViewType: ListViewType) {
        settingsRepository.setCatalogGridViewAsync(listViewType == ListViewType.GRID_VIEW)
    }

    /**
     * Marks this screen's session id as the one currently playing, so currentlyPlayingSessionId
     * then equals mediaSessionId.
     */
    private fun onSetCurrentlyPlayingSessionId() {
        settingsRepository.setCurrentlyPlayingSessionId(mediaSessionId)
    }

    /**
     * Logs the screen and a content-viewed event on every resume, using the current language name
     * and locale.
     */
    override fun onResume() {
        analytics.logScreen("Collection")

        analytics.logEvent(
            "Content Viewed", mapOf(
                "Slug" to catalogItemsRoute.catalogId.value,
                "Content Language" to languageNameFlow.value.value,
                "Content Language Code" to localeFlow.value.value,
                "Content Type" to "Folder"
            )
        )
    }

    /**
     * Returns a flow that starts as ContentExists and is updated after installation finishes. The
     * install dialog is shown through dialogUiStateFlow and dismissed on completion. The folder is
     * then queried once for the new locale: if it has items, refresh reloads the screen; otherwise
     * ContentMissing carries the language's native name and an action that returns to the catalogs
     * screen.
     */
    override fun verifyContentForLocaleFlow(locale: LegacyLocaleCode): Flow<ContentResult> {
        return MutableStateFlow<ContentResult>(ContentExists).also { contentResultFlow ->
            installCatalogWhenNeededUseCase.invoke(
                locale = locale,
                onShowDialog = { dialogUiStateFlow.value = it },
                onComplete = {
                    dialogUiStateFlow.dismissDialog()
                    this@CatalogItemsViewModel.viewModelScope.launch {
                        val hasContent = catalogRepository.run {
                            getAllCatalogFolderItemsFlow(locale.value, catalogItemsRoute.catalogId.value).first().isNotEmpty()
                        }

                        if (hasContent) {
                            refreshFlow.refresh()
                            contentResultFlow.value = ContentExists
                        } else {
                            val contentName = languageRepository.getLanguageNativeNameByLocale(locale)?.value ?: ""
                            contentResultFlow.value = ContentMissing(contentName) { popBackStack(CatalogsRoute()) }
                        }
                    }
                },
            )
        }
    }

    /**
     * Uses the document ids present at the moment of the tap, so documents still loading are not
     * included. An empty audioTypes list is passed through as is.
     */
    private fun onPlayAllItems(shuffle: Boolean) {
        viewModelScope.launch {
            val items = documentViewsFlow.value.map { it.id }

            playAllUseCase.invoke(
                locale = localeFlow.value.value,
                documentIds = items,
                audioTypes = emptyList(),
                shuffle = shuffle,
                onPreparing = { isPreparingSongsToPlayFlow.value = it },
            )
        }
    }
}
