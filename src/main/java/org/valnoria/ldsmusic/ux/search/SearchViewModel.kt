/*
 * Decodes the route from the saved navigation arguments, using a custom nav type for
 * LegacyLocaleCode, and passes the locale's value to the base view model. It then builds the
 * screen state from the use case with the inherited language and locale flows and a navigate
 * callback. It logs a screen view on each resume.
 */
package org.valnoria.ldsmusic.ux.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlin.reflect.typeOf
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.ldsmusic.ux.NavTypeMaps

class SearchViewModel(
    private val analytics: Analytics,
    savedStateHandle: SavedStateHandle,
    searchUseCase: GetSearchUiStateUseCase,
) : BaseViewModel(
    savedStateHandle.toRoute<SearchRoute>(
        typeMap = mapOf(typeOf<LegacyLocaleCode>() to NavTypeMaps.legacyLocaleCodeNavType),
    ).locale.value
) {

    val searchScreenUiState = searchUseCase(
        scope = viewModelScope,
        languageNameFlow = languageNameFlow,
        localeFlow = this.localeFlow,
    ) { route ->
        navigate(route, false)
    }

    override fun onResume() {
        analytics.logScreen("Search")
    }
}
