/*
 * Holds what a song screen reads and calls: flows for the background, song results, tab and
 * configuration loading, plus plain values and click callbacks. Every field has a default, so a
 * caller passes only what it has.
 */
package org.valnoria.ldsmusic.ux.songs.song

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.model.db.catalog.topic.Topic
import org.valnoria.ldsmusic.model.prefs.MusicBackground
import org.valnoria.ldsmusic.ux.songs.SongTab
import org.valnoria.ldsmusic.model.repository.SongResult
import org.valnoria.mobile.navigation.NavigationRoute

/**
 * Each default flow is a new MutableStateFlow exposed as a read-only StateFlow, so instances never
 * share them. The callbacks default to doing nothing.
 */
data class SongUiState(
    val musicBackgroundFlow: StateFlow<MusicBackground> = MutableStateFlow(MusicBackground.DEVICE_DEFAULT),
    val songResultsFlow: StateFlow<List<SongResult>> = MutableStateFlow(emptyList()),
    val songTabFlow: StateFlow<SongTab> = MutableStateFlow(SongTab.Default),
    val imageRenditions: String? = null,
    val isConfigurationLoading: StateFlow<Boolean> = MutableStateFlow(false),
    val onToggleFullScreen: () -> Unit = { },
    val onNavigate: (NavigationRoute) -> Unit = { },
    val onTopicClick: (Topic) -> Unit = { },
    val songTopicList: List<Topic>? = emptyList(),
)
