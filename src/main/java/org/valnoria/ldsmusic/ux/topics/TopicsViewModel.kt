/*
 * Backs the topics screen by forwarding the language setting into localeFlow and handing that
 * flow, the overflow menu items, viewModelScope and navigate to GetTopicScreenUiStateUseCase to
 * build uiState.
 */
package org.valnoria.ldsmusic.ux.topics

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.ux.BaseViewModel

class TopicsViewModel(
    private val analytics: Analytics,
    settingsRepository: SettingsRepository,
    getTopicScreenUiStateUseCase: GetTopicScreenUiStateUseCase,
) : BaseViewModel() {

    val uiState: TopicScreenUiState

    init {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        settingsRepository.languageFlow
            .onEach { localeFlow.value = it }
            .launchIn(viewModelScope)

        uiState = getTopicScreenUiStateUseCase(
            scope = viewModelScope,
            localeFlow = localeFlow,
            appBarMenuItemsFlow = defaultOverflowMenuItemsFlow,
            navigateToSongsByTopicRoute = ::navigate,
        )
    }

    override fun onResume() {
        // Logs a screen view on every resume, not only the first display.
        analytics.logScreen("Topics")
    }
}
