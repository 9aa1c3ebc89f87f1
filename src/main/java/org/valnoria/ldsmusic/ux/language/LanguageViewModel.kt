/*
 * Drives the language picker screen. It combines the filter text with the flow of installed
 * language ids into a map of downloaded and all language items, installs a picked language's
 * catalog when it is missing, and then rebuilds the screen the user came from in the new language.
 * The UI reaches it only through uiState, whose callbacks set the filter, remove a downloaded
 * catalog, or start installAndChange. languageChange reads previousBackStackEntry, so that entry
 * must be set before a language is picked; while it is null, nothing is navigated. An auto-install
 * locale from the route is handled once, during construction.
 */
package org.valnoria.ldsmusic.ux.language

import android.app.Application
import android.text.format.Formatter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.EnumMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.domain.CatalogFolderId
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.InstallCatalogWhenNeededUseCase
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.repository.language.LanguageNameItem
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository
import org.valnoria.ldsmusic.util.AssetsUtil
import org.valnoria.ldsmusic.util.CatalogUtil
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.ldsmusic.ux.catalogs.CatalogsRoute
import org.valnoria.ldsmusic.ux.catalogs.items.CatalogItemsRoute
import org.valnoria.ldsmusic.ux.songlist.SongListRoute
import org.valnoria.ldsmusic.ux.songs.SongsPagerRoute
import org.valnoria.ldsmusic.ux.topics.TopicsRoute
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicRoute
import org.valnoria.mobile.ui.compose.material3.language.LanguageItem
import org.valnoria.mobile.ui.compose.material3.language.LanguageItemType
import org.valnoria.mobile.ui.compose.material3.language.LanguageItemType.ALL
import org.valnoria.mobile.ui.compose.material3.language.LanguageItemType.DOWNLOADED
import org.valnoria.mobile.ui.compose.material3.language.LanguageSelectionUiState
import org.valnoria.mobile.ext.stateInDefault
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

/**
 * The base class receives the locale decoded from the LanguageRoute in the saved state, so
 * localeFlow starts at the language the screen was opened with.
 */
@HiltViewModel
internal class LanguageViewModel @Inject constructor(
    private val application: Application,
    @AppCoroutineScope private val appScope: CoroutineScope,
    private val assetsUtil: AssetsUtil,
    private val catalogUtil: CatalogUtil,
    private val installCatalogWhenNeededUseCase: InstallCatalogWhenNeededUseCase,
    downloadCatalogRepository: DownloadedCatalogRepository,
    private val languageRepository: LanguageRepository,
    savedStateHandle: SavedStateHandle,
    private val settingsRepository: SettingsRepository,
) : BaseViewModel(savedStateHandle.toRoute<LanguageRoute>(LanguageRoute.typeMap()).locale.value) {

    /**
     * These are matched with contains against the previous destination's route string, and the
     * first matching branch in languageChange wins. None of these names is a substring of another,
     * so the branch order does not change which one matches.
     */
    companion object {
        private const val CATALOGS_ROUTE = "CatalogsRoute"
        private const val TOPICS_ROUTE = "TopicsRoute"
        private const val SONG_LIST_ROUTE = "SongListRoute"
        private const val SONGS_PAGER_ROUTE = "SongsPagerRoute"
        private const val SONGS_BY_TOPIC_ROUTE = "SongsByTopicRoute"
        private const val CATALOG_ITEMS_ROUTE = "CatalogItemsRoute"
    }

    /**
     * The route is decoded again here to read autoInstallLocale.
     */
    private val languageRoute: LanguageRoute = savedStateHandle.toRoute(LanguageRoute.typeMap())

    private val autoInstallLocale = languageRoute.autoInstallLocale

    /**
     * An empty or blank filter makes languageMenuItems also list the downloaded languages.
     */
    private val languageListFilterFlow: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * The map is recomputed whenever the filter text or the set of installed language ids changes.
     * Until the first result arrives it is an empty EnumMap, so the UI starts with no lists.
     */
    private val languageListFlow: StateFlow<LanguageItemMap> =
        combine(
            languageListFilterFlow,
            downloadCatalogRepository.downloadedCatalogDao().findAllInstalledLanguageIdsFlow(),
        ) { filter, downloadedLocaleList ->
            languagesMap(filter, downloadedLocaleList.map { LegacyLocaleCode(it) })
        }
            .stateInDefault(
                scope = viewModelScope,
                initialValue = EnumMap(LanguageItemType::class.java)
            )

    /**
     * This is the entry of the screen that opened this one.
     */
    var previousBackStackEntry: NavBackStackEntry? = null

    /**
     * Rebuilds the previous screen's route with the new locale and navigates to it. Only the
     * catalogs and topics branches store the language in settings; the other branches carry the
     * locale inside the route they build. When no branch matches, nothing happens.
     */
    private fun languageChange(locale: LegacyLocaleCode) {
        val previousRoute = previousBackStackEntry?.destination?.route
        val previousArguments = previousBackStackEntry?.arguments
        when {
            previousRoute?.contains(CATALOGS_ROUTE) == true -> {
                settingsRepository.setLanguageAsync(locale)
                navigate(CatalogsRoute(), true)
            }

            previousRoute?.contains(TOPICS_ROUTE) == true -> {
                settingsRepository.setLanguageAsync(locale)
                navigate(TopicsRoute, true)
            }

            previousRoute?.contains(SONG_LIST_ROUTE) == true -> {
                // Missing string arguments stay null and become null ids in the route.
                val publicationId = previousArguments?.getString("publicationId")
                // Boolean route arguments are stored as booleans; a missing key becomes false.
                val isAddingSongsToPlaylist =
                    previousArguments?.getBoolean("isAddingSongsToPlaylist")
                        ?: false
                val playlistId = previousArguments?.getString("playlistId")
                // Like isAddingSongsToPlaylist, this defaults to false when the arguments are
                // absent.
                val backStackAddSongsValue =
                    previousArguments?.getBoolean("backStackAddSongsValue")
                        ?: false
                val route = SongListRoute(
                    locale = locale,
                    publicationId = publicationId?.let { PublicationId(it) },
                    isAddingSongsToPlaylist = isAddingSongsToPlaylist,
                    playlistId = playlistId?.let { PlaylistId(it) },
                    backStackAddSongsValue = backStackAddSongsValue,
                )
                navigate(route, true)
            }

            previousRoute?.contains(SONGS_PAGER_ROUTE) == true -> {
                // The first run yields null when no documentId is found, and the second run then
                // skips navigation. For example, if the pager entry holds "b" while its argument
                // says "a", the new route opens on "b".
                previousArguments?.run {
                    val publicationId = getString("publicationId")
                    val playlistId = getString("playlistId")
                    val topicId = getString("topicId")?.let { TopicId(it) }
                    // The page on screen (the song page keeps it in its entry), else the song it opened on
                    val documentId = previousBackStackEntry?.savedStateHandle?.get<String>("documentId") ?: getString("documentId") ?: return@run null
                    // Bundle.getBoolean returns false for a missing key.
                    val fromDownloads = getBoolean("fromDownloads")
                    SongsPagerRoute(locale, DocumentId(documentId), fromDownloads, playlistId?.let { PlaylistId(it) }, publicationId?.let { PublicationId(it) }, topicId)
                }.run {
                    if (this != null) {
                        navigate(this, true)
                    }
                }
            }

            // Without a topicId there is nowhere to go, so no navigation happens.
            previousRoute?.contains(SONGS_BY_TOPIC_ROUTE) == true -> {
                previousArguments?.run {
                    val topicId = getString("topicId")?.let { TopicId(it) }
                    if (topicId != null) {
                        navigate(SongsByTopicRoute(locale, topicId), true)
                    }
                }
            }

            // A missing catalogId makes the block yield null, which skips navigation. fromLanguage
            // is always true on this path.
            previousRoute?.contains(CATALOG_ITEMS_ROUTE) == true -> {
                previousArguments?.run {
                    val catalogId = getString("catalogId")
                    val isAddingSongsToPlaylist = getBoolean("isAddingSongsToPlaylist")
                    val playlistId = getString("playlistId")
                    val backStackAddSongsValue = getBoolean("backStackAddSongsValue")
                    catalogId?.let {
                        CatalogItemsRoute(
                            lang = locale,
                            catalogId = CatalogFolderId(it),
                            isAddingSongsToPlaylist = isAddingSongsToPlaylist,
                            playlistId = playlistId?.let { PlaylistId(it) },
                            fromLanguage = true,
                            backStackAddSongsValue = backStackAddSongsValue,
                        )
                    }
                }.run {
                    if (this != null) {
                        navigate(this, true)
                    }
                }
            }
        }
    }

    /**
     * The parameter named locale holds the filter text, which is passed to the repository as is.
     * Downloaded languages get a subtitle with their native name and catalog size; the others keep
     * the repository's item unchanged.
     */
    private suspend fun languagesMap(
        locale: String,
        downloadedLocaleList: List<LegacyLocaleCode>,
    ): LanguageItemMap =
        languageRepository.getAllLanguageNameItems(locale)
            .map {
                if (downloadedLocaleList.contains(it.locale)) {
                    LanguageNameItem(
                        locale = it.locale,
                        title = it.title,
                        subtitle = subtitle(it.locale)
                    )
                } else {
                    it
                }
            }
            .languageMenuItems(
                isDefaultLocale = locale.isBlank(),
                downloadedLocaleList = downloadedLocaleList
            )

    /**
     * onLanguageClicked and onDeleteClicked cast the item to LanguageItemImpl, so they only accept
     * items built by languageMenuItems. Removal is launched on appScope, so it keeps running after
     * this view model is cleared.
     */
    val uiState: LanguageSelectionUiState = LanguageSelectionUiState(
        dialogUiStateFlow = dialogUiStateFlow,
        filterTextFlow = languageListFilterFlow,
        languageMapListFlow = languageListFlow,
        setFilterText = { languageListFilterFlow.value = it },
        onDeleteClicked = { _, item -> appScope.languageRemove(item) },
        onLanguageClicked = { _, item -> installAndChange((item as LanguageItemImpl).locale) },
    )

    /**
     * Installs the language's catalog when it is missing (showing its progress dialog), then
     * switches to it; a failed or cancelled install stays on this screen.
     */
    private fun installAndChange(locale: LegacyLocaleCode) {
        // The dialog is dismissed on every completion, but the language only changes when
        // installed is true.
        installCatalogWhenNeededUseCase(
            locale = locale,
            onShowDialog = { dialogUiStateFlow.value = it },
            onComplete = { installed ->
                dialogUiStateFlow.dismissDialog()
                if (installed) languageChange(locale)
            },
        )
    }

    /**
     * The route's auto-install language (a deep link) is installed and switched to at once.
     */
    private fun checkForAutoInstall() {
        // A null auto-install locale leaves the screen as it is.
        autoInstallLocale?.let { installAndChange(it) }
    }

    /**
     * Removes a downloaded language's catalog and its PDFs; the downloaded list follows the
     * catalog records.
     */
    private fun CoroutineScope.languageRemove(item: LanguageItem) = launch {
        // The cast assumes the item came from this view model's lists.
        assetsUtil.deleteCatalog((item as LanguageItemImpl).locale.value)
    }

    init {
        // This runs after the property initializers above it, so autoInstallLocale and uiState
        // already exist when the install starts.
        checkForAutoInstall()
    }

    suspend fun List<LanguageNameItem>.languageMenuItems(
        isDefaultLocale: Boolean,
        downloadedLocaleList: List<LegacyLocaleCode>,
    ): LanguageItemMap {
        // If two items share a locale, associateBy keeps the last one.
        val localeLanguageMap = associateBy { it.locale }
        // The current language is read once per rebuild. isCurrentLanguage only refreshes when
        // languageListFlow recomputes.
        val currentLocale = localeFlow.value

        val all = map {
            LanguageItemImpl(
                locale = it.locale,
                type = ALL,
                isCurrentLanguage = it.locale == currentLocale,
                subtitle = it.subtitle,
                title = it.title,
            )
        }

        // Downloaded languages are only listed while no filter text is entered
        if (isDefaultLocale) {
            // Installed ids without a matching name item (for example, ones hidden by the
            // repository) are dropped from the downloaded list.
            val downloaded = downloadedLocaleList
                .mapNotNull { localeLanguageMap[it] }
                .map {
                    LanguageItemImpl(
                        locale = it.locale,
                        type = DOWNLOADED,
                        isCurrentLanguage = it.locale == currentLocale,
                        subtitle = subtitle(it.locale),
                        title = it.title,
                    )
                }
                .toMutableList()

            // Sorts titles in ascending string order, so "Deutsch" comes before "English".
            if (downloaded.size > 1) {
                downloaded.sortBy { it.title }
            }

            // With a blank filter, DOWNLOADED holds the installed languages and ALL holds every
            // language, so a language can appear in both lists.
            return mapOf(
                DOWNLOADED to downloaded,
                ALL to all,
            )
        } else {
            return mapOf(
                DOWNLOADED to emptyList(),
                ALL to all,
            )
        }

    }

    /**
     * Builds the subtitle from the language_item_sub_title string resource, the language's native
     * name, and the catalog file size. The size is shortened by Formatter.formatShortFileSize to
     * the device's units, for example a short value in kB or MB.
     */
    suspend fun subtitle(locale: LegacyLocaleCode): String {
        val nativeName = languageRepository.getLanguageNativeNameByLocale(locale)?.value
        val size = catalogUtil.getLocaleFileSize(locale)
        return application.getString(
            R.string.language_item_sub_title,
            nativeName,
            Formatter.formatShortFileSize(application, size)
        )
    }

    /**
     * type is private and not part of LanguageItem, but as a data class field it still takes part
     * in equals, so the same language in DOWNLOADED and in ALL gives two unequal items.
     */
    data class LanguageItemImpl(
        val locale: LegacyLocaleCode,
        private val type: LanguageItemType?,
        override val isCurrentLanguage: Boolean,
        override val subtitle: String,
        override val title: String,
    ) : LanguageItem
}
