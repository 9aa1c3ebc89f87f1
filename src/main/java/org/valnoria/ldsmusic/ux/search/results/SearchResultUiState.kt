package org.valnoria.ldsmusic.ux.search.results

import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRowUiState

/**
 * Holds StateFlows rather than snapshots. Callbacks join data-class equality, so recreated lambdas
 * make otherwise identical states unequal.
 */
data class SearchResultUiState(
  val localeFlow: StateFlow<LegacyLocaleCode?>,
  val resultsFlow: StateFlow<List<SongLyrics>>,
  val publicationsResultsFlow: StateFlow<List<Publication>>,
  val onPublicationClicked: (Int) -> Unit,
  val searchTextFlow: StateFlow<String>,
  private val isPreparingSongToPlay: StateFlow<Boolean>,
  private val isPlayingFlow: StateFlow<Boolean>,
  val currentMediaItemFlow: StateFlow<LangMediaItem?>,
  val onItemClick: (SongLyricsId) -> Unit,
  private val onPlayAll: () -> Unit,
  private val onPausePlay: () -> Unit,
  val chipsRowUiState: ChipsRowUiState,
)
