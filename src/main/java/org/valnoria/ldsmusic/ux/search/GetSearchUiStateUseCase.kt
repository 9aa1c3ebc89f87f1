/*
 * Builds the search screen's state: the typed keyword, whether a clear icon shows, the saved
 * recent searches, and callbacks that act on them. The keyword and clear-icon flows belong to this
 * instance, so every state returned by invoke shares them. A search trims the keyword, logs an
 * analytics event, moves the keyword to the front of the stored recent list, navigates to the
 * results route for the current locale, and then empties the keyword.
 */
package org.valnoria.ldsmusic.ux.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.mobile.ext.stateInDefault
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.IsoLocaleName
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.ux.search.results.SearchResultsRoute
import org.valnoria.mobile.navigation.NavigationRoute

class GetSearchUiStateUseCase(
    private val analytics: Analytics,
    private val settingsRepository: SettingsRepository,
) {

    private val keywordFlow = MutableStateFlow("")
    private val showClearIconFlow = MutableStateFlow(false)

    /**
     * A tapped recent search first becomes the keyword, then logs Recent Search Tapped, then runs
     * the normal search, which also logs Search Performed, so one tap yields two events.
     */
    operator fun invoke(
        scope: CoroutineScope,
        languageNameFlow: MutableStateFlow<IsoLocaleName>,
        localeFlow: MutableStateFlow<LegacyLocaleCode>,
        navigate: (route: NavigationRoute) -> Unit,
    ): SearchScreenUiState {
        // Turns the repository's recent searches into a StateFlow tied to the caller's scope,
        // starting as an empty list, so onSearch can read the current list at once.
        val recentSearchesFlow = settingsRepository.recentSearchesFlow.stateInDefault(scope, emptyList())

        return SearchScreenUiState(
            keywordFlow = keywordFlow,
            recentSearchesFlow = recentSearchesFlow,
            showClearIcon = showClearIconFlow,
            onClearRecent = ::clearRecentSearches,
            onKeywordChanged = ::onKeywordChanged,
            onSearch = {
                onSearch(
                    languageNameFlow = languageNameFlow,
                    localeFlow = localeFlow,
                    recentSearchesFlow = recentSearchesFlow,
                    navigate = navigate,
                )
            },
            onSearchRecent = {
                onKeywordChanged(it)
                analytics.logEvent(
                    "Recent Search Tapped",
                    mapOf(
                        "Search String" to keywordFlow.value.trim(),
                        "Content Language" to languageNameFlow.value.value,
                        "Content Language Code" to localeFlow.value.value,
                    ),
                )

                onSearch(
                    languageNameFlow = languageNameFlow,
                    localeFlow = localeFlow,
                    recentSearchesFlow = recentSearchesFlow,
                    navigate = navigate,
                )
            },
        )
    }

    private fun clearRecentSearches() {
        settingsRepository.setRecentSearchesAsync(emptyList())
    }

    /**
     * The clear icon follows the raw text, so a keyword of only spaces still shows it, even though
     * onSearch ignores that input.
     */
    fun onKeywordChanged(keyword: String) {
        keywordFlow.value = keyword
        showClearIconFlow.value = keywordFlow.value.isNotEmpty()
    }

    fun onSearch(
        languageNameFlow: MutableStateFlow<IsoLocaleName>,
        localeFlow: MutableStateFlow<LegacyLocaleCode>,
        recentSearchesFlow: StateFlow<List<String>>,
        navigate: (route: NavigationRoute) -> Unit,
    ) {
        // Blank input changes nothing: no search, no recent entry, no navigation.
        val keyword = keywordFlow.value.trim()
        if (keyword.isEmpty()) return

        analytics.logEvent(
            "Search Performed",
            mapOf(
                "Search String" to keyword,
                "Content Language" to languageNameFlow.value.value,
                "Content Language Code" to localeFlow.value.value,
            ),
        )

        // Move the keyword to the front and keep only the newest entries
        val updatedRecentSearches =
            (listOf(keyword) + (recentSearchesFlow.value - keyword))
                .take(MAX_RECENT_SEARCHES)

        // The saved list puts the keyword first, drops one earlier copy of it and keeps at most
        // MAX_RECENT_SEARCHES entries; for example [a, b, c, d, e] searched with c becomes [c, a,
        // b, d, e], and with f becomes [f, a, b, c, d].
        settingsRepository.setRecentSearchesAsync(updatedRecentSearches)

        navigate(
            SearchResultsRoute(
                localeFlow.value,
                keyword,
            )
        )

        // Runs after navigating, and also hides the clear icon.
        onKeywordChanged("")
    }

    companion object {
        const val MAX_RECENT_SEARCHES = 5
    }
}
