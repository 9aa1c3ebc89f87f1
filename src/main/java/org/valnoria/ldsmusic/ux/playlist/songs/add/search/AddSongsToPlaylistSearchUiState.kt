/*
 * Groups the read-only state flows a screen observes with the callbacks it invokes. The screen
 * renders the keyword, results, selection, locale and dialog state, and reports user input back
 * through the lambdas.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add.search

import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRowUiState
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState

/**
 * Holds no logic of its own; each flow and lambda is supplied by whoever constructs it.
 */
data class AddSongsToPlaylistSearchUiState(
    val dialogUiStateFlow: StateFlow<DialogUiState<*>?>,
    val keywordFlow: StateFlow<String>,
    val documentViewsFlow: StateFlow<List<DocumentView>>,
    val selectedDocumentViewsFlow: StateFlow<List<DocumentView>>,
    val onKeywordChanged: (String) -> Unit,
    val onCheckOrUncheckDocument: (DocumentView) -> Unit,
    val onAddSongsToPlaylist: () -> Unit,
    val localeFlow: StateFlow<LegacyLocaleCode>,
    val chipsRowUiState: ChipsRowUiState,
)
