/*
 * Turns one snapshot of combined configuration values into a SongUiState for one document and
 * emits it. It raises the view model's loading flag, builds a SongRequest, and sets up a lazily
 * shared song-loading flow on the IO dispatcher. It then fetches the document and its topics and
 * emits a state that wires the view model's flows and callbacks together.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import org.valnoria.ldsmusic.model.data.LyricsSize
import org.valnoria.ldsmusic.model.data.MusicStyle
import org.valnoria.ldsmusic.model.data.SheetMusicSize
import org.valnoria.ldsmusic.model.data.SheetMusicType
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang
import org.valnoria.ldsmusic.model.repository.SongRequest
import org.valnoria.ldsmusic.ux.songs.song.SongUiState

internal suspend fun FlowCollector<SongUiState>.songStateCombiner(model: SongsPagerViewModel, documentIdAndLang: DocumentIdAndLang, values: Array<out Any?>) {
    model.isConfigurationLoading.value = true
    // Values must arrive in exactly this order and with these types. A wrong type throws
    // ClassCastException, and fewer than six entries throws an index exception.
    val showTranscriptionNoteSetting = values[0] as Boolean
    val lyricsSize = values[1] as LyricsSize
    val lyricsStyle = values[2] as MusicStyle
    val sheetMusicType = values[3] as SheetMusicType
    val sheetMusicSize = values[4] as SheetMusicSize
    val musicStyle = values[5] as MusicStyle
    val request = SongRequest(
        documentId = documentIdAndLang.documentId,
        documentLocale = documentIdAndLang.locale,
        darkTheme = showTranscriptionNoteSetting,
        lyricsSize = lyricsSize,
        lyricsStyle = lyricsStyle,
        preferredType = sheetMusicType,
        sheetMusicSize = sheetMusicSize,
        sheetMusicStyle = musicStyle
    )

    // The state starts as an empty list and only begins loading on first collection. Sharing runs
    // in viewModelScope, so the load is not tied to this collector.
    val songs = SongsPagerLoadSongsFlow(model, request)
        .flowOn(Dispatchers.IO)
        .stateIn(model.viewModelScope, SharingStarted.Lazily, emptyList())

    val document = model.catalogRepository.getDocument(
        lang = documentIdAndLang.locale.value,
        documentId = documentIdAndLang.documentId,
    )

    // The flag is cleared before topics are queried and before songs load.
    model.isConfigurationLoading.value = false

    val topics = model.catalogRepository.catalogDatabase(documentIdAndLang.locale.value)?.topicDao()?.findAllTopicsForDocument(documentIdAndLang.documentId)

    val state = SongUiState(
        musicBackgroundFlow = model.musicBackgroundFlow,
        songResultsFlow = songs,
        songTabFlow = model.shownSongTabFlow,
        imageRenditions = document?.imageRenditions?.imageRenditions,
        isConfigurationLoading = model.isConfigurationLoading,
        onToggleFullScreen = toggleFullScreen(model),
        onNavigate = navigateHandler(model),
        onTopicClick = topicClickHandler(model),
        songTopicList = topics,
    )
    emit(state)
}
