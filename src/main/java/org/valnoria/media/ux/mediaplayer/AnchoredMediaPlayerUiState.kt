/*
 * Bundles everything an anchored media player screen needs into one value: read-only state flows
 * it observes, two mutable flows it can also write, and callbacks it invokes on user actions.
 * State comes in through the flows, and user actions go out through the lambdas. The drag anchor
 * and mini height are each paired with a setter lambda of the matching type. The holder keeps no
 * logic or state of its own.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.media3.common.MediaItem
import org.valnoria.media.common.MediaLibraryDragAnchor
import org.valnoria.media.common.MediaLibraryMediaProgress
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.media.cast.CastManager
import org.valnoria.mobile.ui.compose.flow.MutableEventStateFlow

/**
 * playingNextTopContent is the only member with a default, so it can be omitted and stays null.
 * onTitleClicked is also nullable but must be passed explicitly. Because this is a data class,
 * equals compares each flow and lambda by reference, so two instances built with fresh lambdas are
 * never equal. onDragEnd receives a from and a to index, and formatProgress turns a Long into
 * display text.
 */
data class AnchoredMediaPlayerUiState(
    val mediaPlayerVisibleFlow: StateFlow<Boolean>,
    val playerDragAnchorStateFlow: StateFlow<MediaLibraryDragAnchor>,
    val playerMiniHeightFlow: StateFlow<Dp>,
    val requestMinimizePlayerFlow: MutableEventStateFlow<Boolean>,
    val dialogUiStateFlow: MutableStateFlow<DialogUiState<*>?>,
    val currentMediaItemFlow: StateFlow<MediaItem?>,
    val currentMediaItemsFlow: StateFlow<List<Pair<Boolean, MediaItem>>>,
    val statusInfoFlow: StateFlow<StatusInfo?>,
    val mediaLibraryMediaProgressFlow: StateFlow<MediaLibraryMediaProgress?>,
    val isPlayingFlow: StateFlow<Boolean>,
    val castManager: CastManager,
    val playerMenuItemsFlow: StateFlow<MediaLibraryOverflowMenu>,
    val playPauseButtonInfoFlow: StateFlow<PlayerButtonInfo>,
    val miniLeftButtonInfoFlow: StateFlow<PlayerButtonInfo>,
    val miniRightButtonInfoFlow: StateFlow<PlayerButtonInfo>,
    val fullLeftOuterButtonInfoFlow: StateFlow<PlayerButtonInfo>,
    val fullLeftInnerButtonInfoFlow: StateFlow<PlayerButtonInfo>,
    val fullRightInnerButtonInfoFlow: StateFlow<PlayerButtonInfo>,
    val fullRightOuterButtonInfoFlow: StateFlow<PlayerButtonInfo>,
    val castButtonInfoFlow: StateFlow<PlayerButtonInfo>,
    val speedPlaybackButtonInfoFlow: StateFlow<PlayerButtonInfo>,
    val sleepButtonInfoFlow: StateFlow<PlayerButtonInfo>,
    val shuffleButtonInfoFlow: StateFlow<PlayerButtonInfo>,
    val repeatButtonInfoFlow: StateFlow<PlayerButtonInfo>,
    val bottomSheetDataFlow: StateFlow<MediaLibraryBottomSheetUiData?>,
    val playingNextTopContent: (@Composable () -> Unit)? = null,
    val setPlayerDragAnchorState: (MediaLibraryDragAnchor) -> Unit,
    val setPlayerMiniHeight: (Dp) -> Unit,
    val onCloseClicked: () -> Unit,
    val onSeekStarted: () -> Unit,
    val onSeekFinished: (Long) -> Unit,
    val onTitleClicked: (() -> Unit)?,
    val onPlayingNextListItemClicked: (MediaItem) -> Unit,
    val onPlayingNextListItemDeleteClicked: (MediaItem) -> Unit,
    val onDragEnd: (fromIndex: Int, toIndex: Int) -> Unit,
    val resetBottomSheetData: () -> Unit,
    val formatProgress: (Long) -> String,
)
