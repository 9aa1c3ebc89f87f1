/*
 * Exposes a video screen's image, title, stream URL and cast button as state flows built from a
 * navigation route. The route is decoded from saved state at construction and held in one mutable
 * flow, and each derived flow maps it in viewModelScope, starting from a default value. setRoute
 * swaps the route so every derived value updates.
 */
package org.valnoria.ldsmusic.ux.video

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.media.cast.CastManager
import org.valnoria.media.ux.mediaplayer.MediaButtonUiModel.CastIconButtonInfo
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.ext.stateInDefault

@HiltViewModel
class VideoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val analytics: Analytics,
    castManager: CastManager,
) : ViewModel() {

    private val videoRouteFlow = MutableStateFlow(savedStateHandle.toRoute<VideoRoute>())

    private val imageRenditionsFlow: StateFlow<ImageRenditions> = videoRouteFlow
        .map { ImageRenditions(it.imageRenditions) }
        .stateInDefault(viewModelScope, ImageRenditions(null))

    /**
     * The single streaming URL is wrapped in a list; videoFlow in uiState takes its first element,
     * so an empty list yields null.
     */
    private val videosFlow: StateFlow<List<String?>> = videoRouteFlow
        .map { listOf(it.streamingUrl) }
        .stateInDefault(viewModelScope, emptyList())

    private val titleFlow: StateFlow<String> = videoRouteFlow
        .map { it.title }
        .stateInDefault(viewModelScope, "")

    /**
     * Not derived from the route, so setRoute leaves it unchanged.
     */
    private val castButtonInfoFlow = MutableStateFlow(CastIconButtonInfo(Icons.Default.Cast, null, castManager = castManager))

    val uiState = VideoUiState(
        imageRenditionsFlow = imageRenditionsFlow,
        titleFlow = titleFlow,
        videoFlow = videosFlow.map { it.firstOrNull() }.stateInDefault(viewModelScope, null),
        castButtonInfoFlow = castButtonInfoFlow,
    )

    fun setRoute(route: VideoRoute) {
        videoRouteFlow.value = route
        // Logs on every call, even when the new route equals the current one.
        analytics.logScreen("Video View")
    }
}
