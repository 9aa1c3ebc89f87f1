/*
 * Drives the library screen's catalog state. The UI state comes from route arguments and a locale
 * flow, and this class feeds that flow from either the deep-link locale or the language setting.
 * With a deep-link locale, each language emission runs an install check. That check shows a
 * dialog, dismisses it and switches the locale only once the catalog is installed. A second flow
 * decides beta banner visibility, and resumes are logged to analytics.
 */
package org.valnoria.ldsmusic.ux.catalogs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Calendar
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.InstallCatalogWhenNeededUseCase
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

class CatalogsViewModel(
    private val analytics: Analytics,
    private val installCatalogWhenNeededUseCase: InstallCatalogWhenNeededUseCase,
    config: RemoteConfig,
    savedStateHandle: SavedStateHandle,
    repository: SettingsRepository,
    getCatalogsUiStateUseCase: GetCatalogsUiStateUseCase,
) : BaseViewModel() {

    /**
     * Decodes the navigation arguments from saved state; the type map supplies the converters for
     * the route's non-primitive argument types.
     */
    private val catalogsRoute = savedStateHandle.toRoute<CatalogsRoute>(CatalogsRoute.typeMap())

    private val deepLinkLocale = catalogsRoute.locale

    private val showBetaBannerFlow = MutableStateFlow(value = false)
    /**
     * Built once at construction with navigate as its navigation callback; copy swaps in this
     * class's banner flow so the banner is controlled here.
     */
    val uiState = getCatalogsUiStateUseCase(
        viewModelScope,
        catalogsRoute.isAddingSongsToPlaylistId,
        catalogsRoute.playlistId,
        catalogsRoute.backStackAddSongsValue,
        localeFlow,
        ::navigate,
    ).copy(showBetaBannerFlow = showBetaBannerFlow)

    init {
        // A deep link locale takes precedence over the language setting; its catalog is installed first if needed
        repository.languageFlow.onEach { languageTag ->
            deepLinkLocale
                ?.also { locale ->
                    installCatalogWhenNeededUseCase(
                        locale,
                        { dialogUiStateFlow.value = it },
                        { installed ->
                            dialogUiStateFlow.dismissDialog()
                            // On a failed or declined install the locale keeps its previous value.
                            if (installed) {
                                localeFlow.value = locale
                            }
                        },
                    )
                } ?: run {
                // Without a deep-link locale, every language setting change goes straight into the
                // locale flow.
                localeFlow.value = languageTag
            }
        }.launchIn(viewModelScope)

        repository.hideBetaBannerFlow.onEach { hideBetaBannerUntilTime ->
            val isSunday = Calendar.getInstance()[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY
            // The stored time is epoch milliseconds; a value one hour ahead keeps the banner
            // hidden for that hour.
            val notHidden = System.currentTimeMillis() > hideBetaBannerUntilTime
            showBetaBannerFlow.value = !isSunday && notHidden && config.getBoolean("betaBanner")
        }.launchIn(viewModelScope)
    }

    override fun onResume() {
        analytics.logScreen("Library")
    }
}
