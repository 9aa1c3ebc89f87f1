/*
 * Bundles what the search result screen reads and calls: state flows for locale, search text,
 * document and publication results, playback and the current media item, plus click callbacks and
 * the chip row state. The preparing and playing flows and the play-all and pause callbacks are
 * private, so only code inside this class can reach them.
 */
package org.valnoria.ldsmusic.ux.search.results

import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.db.catalog.publication.Publication
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRowUiState

/**
 * As a data class, its equals and copy include the lambda fields, which compare by reference.
 */
data class SearchResultUiState(
  val localeFlow: StateFlow<LegacyLocaleCode?>,
  val resultsFlow: StateFlow<List<ListElement>?>,
  val publicationsResultsFlow: StateFlow<List<Publication>?>,
  val onPublicationClick: (Publication) -> Unit,
  val searchTextFlow: StateFlow<String>,
  private val isPreparingSongsToPlayFlow: StateFlow<Boolean>,
  private val isPlayingFlow: StateFlow<Boolean>,
  val currentMediaItemFlow: StateFlow<MediaItem?>,
  val onItemClick: (DocumentView) -> Unit,
  private val onPlayAllClick: (Boolean) -> Unit,
  private val onPauseClick: () -> Unit,
  val chipsRowUiState: ChipsRowUiState,
)
