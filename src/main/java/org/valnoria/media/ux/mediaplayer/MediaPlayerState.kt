/*
 * Gathers, in one value, the observable player state and the action callbacks that a media player
 * screen reads from and calls into. State travels outward as StateFlow properties, several of them
 * nullable so an absent item, status, playback state or speed can be represented. User input
 * travels back through the function-typed properties, some taking a MediaItem, an index pair or a
 * Long position. Only requestMinimizePlayerFlow and shuffleModeButtonEnabledFlow have mutable
 * types, so holders of this object can write those two values directly. The availability checks
 * are functions rather than flows, so their answers are computed at each call.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.mobile.ui.compose.flow.MutableEventStateFlow
import org.valnoria.media.common.MediaLibraryMediaProgress
import org.valnoria.media.data.MediaLibraryMediaPlaybackState
import org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType
import org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType

/**
 * As a data class, equals and copy work property by property; the flows and lambdas held here
 * compare by reference, so two instances are equal only when they share the very same flow and
 * function objects.
 */
data class MediaPlayerState(
    val mediaPlayerVisibleFlow: StateFlow<Boolean>,
    val requestMinimizePlayerFlow: MutableEventStateFlow<Boolean>,
    val currentMediaItemFlow: StateFlow<MediaItem?>,
    val currentMediaItemsFlow: StateFlow<List<MediaItem>>,
    val mediaLibraryOverflowMenuFlow: StateFlow<MediaLibraryOverflowMenu>,
    val statusInfoFlow: StateFlow<StatusInfo?>,
    val mediaPlaybackStateFlow: StateFlow<MediaLibraryMediaPlaybackState?>,
    val mediaProgressFlow: StateFlow<MediaLibraryMediaProgress>,
    val isPlayingFlow: StateFlow<Boolean>,
    val isCastingFlow: StateFlow<Boolean>,
    val audioPlaybackSpeedTypeFlow: StateFlow<MediaLibraryAudioPlaybackSpeedType?>,
    val audioPlaybackSpeedCustomFlow: StateFlow<Float?>,
    val shuffleModeButtonEnabledFlow: MutableStateFlow<Boolean>,
    val shuffleModeEnabledFlow: StateFlow<Boolean>,
    val repeatModeFlow: StateFlow<Int>,
    val updateAudioPlayback: () -> Unit,
    val onCloseClicked: () -> Unit,
    val onPlayPauseClicked: () -> Unit,
    val onSkipPreviousClicked: () -> Unit,
    val onSkipNextClicked: () -> Unit,
    val onReplayTenClicked: () -> Unit,
    val onForwardTenClicked: () -> Unit,
    val onPreviousTextSegmentClicked: () -> Unit,
    val onNextTextSegmentClicked: () -> Unit,
    val onSeekStarted: () -> Unit,
    val onSeekEnded: (Long) -> Unit,
    val onSeekTo: (Long) -> Unit,
    val formatProgress: (Long) -> String,
    val setAudioPlaybackSpeedType: (MediaLibraryAudioPlaybackSpeedType) -> Unit,
    val setAudioPlaybackSpeedCustom: (Float) -> Unit,
    val onSleepTimerTypeSelected: (MediaLibrarySleepTimerType) -> Unit,
    val onShuffleClicked: () -> Unit,
    val onRepeatModeClicked: () -> Unit,
    val isPreviousAvaliable: () -> Boolean,
    val isNextAvaliable: () -> Boolean,
    val isPreviousParagraphAvailable: () -> Boolean,
    val isNextParagraphAvailable: () -> Boolean,
    val onPlayingNextListItemClicked: (MediaItem) -> Unit,
    val removeMediaItem: (MediaItem?) -> Unit,
    val moveMediaItem: (Int, Int) -> Unit,
    val onTitleClicked: (MediaItem) -> Unit,
)
