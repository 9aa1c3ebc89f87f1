/*
 * Builds the library screen's CatalogsUiState, made of flows for the app bar menu, the refresh
 * indicator, the sectioned catalog list and account settings, plus callbacks that navigate or
 * start a refresh. The catalog list follows localeCodeFlow. Each folder item gets its composite
 * image assets, or else its image renditions, before section headers are inserted between items.
 * The four MutableStateFlow fields belong to the use case, so every invoke on the same instance
 * shares them. The list and account flows are started in the scope passed to invoke.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Translate
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.auth.AccountUtil
import org.valnoria.ldsmusic.domain.CatalogFolderId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.model.db.catalog.type.CatalogFolderItemType
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.model.ui.insertSeparators
import org.valnoria.ldsmusic.util.AssetsUtil
import org.valnoria.ldsmusic.ux.catalogs.items.CatalogItemsRoute
import org.valnoria.ldsmusic.ux.language.LanguageRoute
import org.valnoria.ldsmusic.ux.search.SearchRoute
import org.valnoria.ldsmusic.ux.settings.SettingsRoute
import org.valnoria.ldsmusic.ux.songlist.SongListRoute
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.mobile.navigation.NavigationAction
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ext.stateInDefault
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState

class GetCatalogsUiStateUseCase(private val analytics: Analytics,
                                private val assetsUtil: AssetsUtil,
                                private val catalogRepository: CatalogRepository,
                                private val accountUtil: AccountUtil,
                                private val settingsRepository: SettingsRepository,
                                private val workScheduler: WorkScheduler) {

    /**
     * Set to true and back to false by onRefresh; every returned state exposes this same flow.
     */
    private val isRefreshingFlow = MutableStateFlow(false)
    private val showBetaBannerFlow = MutableStateFlow(false)
    private val defaultOverflowMenuItemsFlow = MutableStateFlow<List<AppBarMenuItem.OverflowMenuItem>>(emptyList())
    private val dialogUiStateFlow = MutableStateFlow<DialogUiState<*>?>(null)

    operator fun invoke(scope: CoroutineScope,
                        isEnabled: Boolean,
                        playlistId: PlaylistId?,
                        backStackAddSongsValue: Boolean,
                        localeCodeFlow: MutableStateFlow<LegacyLocaleCode>,
                        onNavigate: (NavigationAction) -> Unit): CatalogsUiState {
        analytics.logScreen("Library")

        val isEnabledFlow = MutableStateFlow(isEnabled)

        // Replaced on each invoke. The lambdas read localeCodeFlow.value when tapped, so the
        // language route gets the current locale rather than the one at build time.
        defaultOverflowMenuItemsFlow.value = listOf(
                AppBarMenuItem.OverflowMenuItem(R.string.action_language, Icons.Filled.Translate) {
                    onNavigate(NavigationAction.Navigate(LanguageRoute(localeCodeFlow.value)))
                },
                AppBarMenuItem.OverflowMenuItem(R.string.action_settings, Icons.Filled.Settings) {
                    onNavigate(NavigationAction.Navigate(SettingsRoute))
                })

        // flatMapLatest drops the repository query for the previous locale when the locale
        // changes. The later mapLatest steps cancel unfinished image lookups when a newer list
        // arrives.
        val catalogListStateFlow = localeCodeFlow.flatMapLatest { localeCode ->
            catalogRepository.getAllLibraryCatalogFolderItemViewsFlow(localeCode.value)
                .mapLatest { items ->
                    items.map { item ->
                        if (item.catalogFolderItemType == CatalogFolderItemType.CATALOG_FOLDER) {
                            val id = item.catalogFolderItemId.value
                            // firstOrNull gives null when the flow ends without emitting or emits
                            // null first. Either case falls back to the renditions below.
                            val compositeAssets =
                                catalogRepository.getCompositeImageAssetsFlow(localeCode.value, id).firstOrNull()
                            if (compositeAssets != null) {
                                // Mutates the item in place and keeps only the non-null entries of
                                // the composite assets.
                                item.compositeImageAsset = compositeAssets.filterNotNull()
                            } else {
                                // A null first emission becomes an empty list, so the item never
                                // holds null renditions.
                                item.imageAssetRenditions = catalogRepository.getCompositeImageRenditionsFlow(localeCode.value, id).first() ?: emptyList()
                            }
                        }

                        // A null sectionTitle becomes "", so all untitled items share one section.
                        // Example: titles A, A, B give Header A, item, item, Header B, item once
                        // separators are added.
                        ListElement.Item(item.sectionTitle ?: "", item)
                    }
                }
                .mapLatest { it.insertSeparators { before, after ->
                    if (after == null) {
                        // end of the list
                        null
                    } else if (before == null || before.headerName != after.headerName) {
                        // first header or different section headers
                        ListElement.Header(after.headerName, false)
                    } else {
                        // between items in the same section
                        null
                    }
                } }
        }.stateInDefault(scope, emptyList())

        // Until the account flow emits, collectors see a default AccountSettingsState.
        val accountSettingsStateFlow = accountUtil.accountSettingsStateFlow()
            .stateInDefault(scope, AccountUtil.AccountSettingsState())

        return CatalogsUiState(
                appBarMenuItemsFlow = defaultOverflowMenuItemsFlow,
                isRefreshingFlow = isRefreshingFlow,
                catalogListFlow = catalogListStateFlow,
                showBetaBannerFlow = showBetaBannerFlow,
                isAddingSongsToPlaylistFlow = isEnabledFlow,
                accountSettingsStateFlow = accountSettingsStateFlow,
                onShowSyncPrompt = { onNavigate(NavigationAction.Navigate(SettingsRoute)) },
                onBetaBannerClose = ::onBetaBannerClose,
                onBetaJoin = CatalogueListItemLambda(this, onNavigate),
                onCatalogClicked = { item ->
                    val localeCode = localeCodeFlow.value
                    val isEnablede = isEnabledFlow.value
                    when (item.catalogFolderItemType) {
                        // Only publications and catalog folders navigate. Locale and the
                        // adding-songs flag are read at click time, while playlistId and
                        // backStackAddSongsValue are the values from invoke.
                        CatalogFolderItemType.PUBLICATION -> {
                            onNavigate(NavigationAction.Navigate(
                                    SongListRoute(locale = localeCode,
                                            publicationId = PublicationId(item.catalogFolderItemId.value),
                                            isAddingSongsToPlaylist = isEnablede,
                                            playlistId = playlistId,
                                            backStackAddSongsValue = backStackAddSongsValue
                                    )))
                        }
                        // A folder opens its own item list with fromLanguage set to false, keeping
                        // the same playlist context.
                        CatalogFolderItemType.CATALOG_FOLDER -> {
                            onNavigate(NavigationAction.Navigate(
                                    CatalogItemsRoute(lang = localeCode,
                                            catalogId = CatalogFolderId(item.catalogFolderItemId.value),
                                            isAddingSongsToPlaylist = isEnablede,
                                            playlistId = playlistId,
                                            fromLanguage = false,
                                            backStackAddSongsValue = backStackAddSongsValue
                                    )))
                        }
                    }
                },
                onRefresh = {
                    scope.launch {
                        // Runs in the caller's scope, so the refresh is cancelled if that scope is
                        // cancelled.
                        onRefresh(localeCodeFlow.value)
                    }
                },
                onSearch = { onNavigate(NavigationAction.Navigate(SearchRoute(localeCodeFlow.value))) },
                dialogUiStateFlow = dialogUiStateFlow)
    }

    /**
     * Stores an absolute hide-until time, not a duration. Example: a close at t ms hides the
     * banner until t + 2,592,000,000 ms.
     */
    private fun onBetaBannerClose() {
        settingsRepository.setHideBetaBannerAsync(System.currentTimeMillis() + HIDE_BANNER_PERIOD)
    }

    // Shows the refresh indicator briefly while the update workers are queued, then installs or updates the catalog
    private suspend fun onRefresh(localeCode: LegacyLocaleCode) {
        // compareAndSet is retried until it succeeds, so the flow ends up true whatever its
        // previous value was.
        while (true) {
            val value = isRefreshingFlow.value
            if (isRefreshingFlow.compareAndSet(value, true)) {
                break
            }
        }
        // The 100 ms pause keeps the indicator up long enough to be seen before the jobs are
        // queued.
        delay(100)
        // These calls only queue one-time catalog, styles and language updates. Nothing here waits
        // for them to finish.
        workScheduler.scheduleOneTimeCatalogUpdate()
        workScheduler.scheduleOneTimeStylesUpdate()
        workScheduler.scheduleOneTimeLanguageUpdate()
        // The indicator is cleared before installOrUpdateCatalog runs, so the UI stops showing a
        // refresh while the catalog install is still going on.
        while (true) {
            val value = isRefreshingFlow.value
            if (isRefreshingFlow.compareAndSet(value, false)) {
                break
            }
        }
        assetsUtil.installOrUpdateCatalog(localeCode.value)
    }

    companion object {
        /**
         * Thirty days in milliseconds, which is 2,592,000,000.
         */
        private val HIDE_BANNER_PERIOD = Duration.ofDays(30).toMillis()
    }
}
