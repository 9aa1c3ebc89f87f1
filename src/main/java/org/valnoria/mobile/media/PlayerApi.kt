/*
 * Declares what the player offers and holds no logic of its own. Screens read state through the
 * StateFlow properties, each of which always has a current value to show. They change playback
 * through the queue methods and the on-prefixed commands, and listeners are kept through
 * listenerAdd and listenerRemove.
 */
package org.valnoria.mobile.media

import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.media.common.MediaLibraryMediaProgress
import org.valnoria.media.data.MediaLibraryMediaPlaybackState

/**
 * What the app asks of the player: the queue, transport, shuffle/repeat and the state flows the
 * screens show. [PlayerManager] carries it out through a Media3 controller bound to [MediaService].
 */
interface PlayerApi {
    val currentPlayerView: PlayerView?
    val currentMediaItem: MediaItem?
    val currentMediaItemFlow: StateFlow<MediaItem?>
    /**
     * The queue is offered twice: as a flow to collect and as a snapshot list to read once.
     * currentMediaItem and its flow pair up the same way.
     */
    val currentMediaItemsFlow: StateFlow<List<MediaItem>>
    val currentMediaItems: List<MediaItem>
    val currentPlayableItemFlow: StateFlow<Playable?>
    val shuffleModeEnabledFlow: StateFlow<Boolean>
    val repeatModeFlow: StateFlow<Int>
    val hasPreviousTrackFlow: StateFlow<Boolean>
    val hasNextTrackFlow: StateFlow<Boolean>
    val mediaPlaybackStateFlow: StateFlow<MediaLibraryMediaPlaybackState>
    val isCastingFlow: StateFlow<Boolean>
    val isPlayingFlow: StateFlow<Boolean>
    val isActiveAudioFlow: StateFlow<Boolean>
    val isActiveVideoFlow: StateFlow<Boolean>
    val progressStateFlow: StateFlow<MediaLibraryMediaProgress>

    fun listenerAdd(listener: UpdateListener)

    fun listenerRemove(listener: UpdateListener)

    /**
     * Only audioItems must be given. Left out, the rest come as index 0, positions 0L, no shuffle,
     * no repeat, a repeatCount of 0 and playWhenReady true.
     */
    fun playItems(
        audioItems: List<Playable>,
        startIndex: Int = 0,
        shuffle: Boolean = false,
        startPositionMs: Long = 0L,
        endPositionMs: Long = 0L,
        playWhenReady: Boolean = true,
        repeatAll: Boolean = false,
        repeatCount: Int = 0,
    )

    fun playItemNext(item: Playable)

    fun playItemLast(item: Playable)

    fun playItemsNext(items: List<Playable>)

    fun registerService(service: MediaService)

    fun unregisterPlayerView()

    fun setIsCasting(isCasting: Boolean)

    fun updateAudioPlayback()

    fun onStop()

    fun onPause()

    fun onPlayPause()

    fun onNextTrack()

    fun onPreviousTrack()

    fun onRepeatAlbumToggle()

    fun onRepeatTrackToggle()

    fun onShuffleToggle()

    fun onSeekStarted()

    fun onSeekComplete(position: Long)

    fun onSeekTo(windowIndex: Int, positionMs: Long)

    fun moveItem(from: Int, to: Int)

    fun removeItems(position: Int)

    /**
     * Told of player changes; a listener is added with [listenerAdd] and removed with [listenerRemove].
     */
    interface UpdateListener
}
