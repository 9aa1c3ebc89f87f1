/*
 * Handles queue interactions by classId: 0 seeks to the given position in ms, 1 handles a tap on a
 * queued item, and any other value removes the tapped item. Items are matched by mediaId against
 * the current snapshot of currentMediaItemsFlow, so an item that is no longer queued is ignored.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.media3.common.MediaItem

class MediaItemClickLambda(
    private val useCase: GetAnchoredMediaPlayerUiStateUseCase,
    private val state: MediaPlayerState,
    private val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> return state.onSeekEnded(p1 as Long)
            1 -> {
                val mediaItem = p1 as MediaItem

                val mediaItems = state.currentMediaItemsFlow.value as List<*>
                val iterator = mediaItems.iterator()
                val mediaId = mediaItem.mediaId

                // Position of the clicked item in the current queue, or -1 when it is not there
                var index = 0
                // Linear search where the first match wins; if two queued items share a mediaId,
                // only the earlier index is ever used.
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1
                        break
                    }
                    if ((iterator.next() as MediaItem).mediaId == mediaId) {
                        break
                    }
                    ++index
                }

                // The local helper reports the tapped item together with the play flag the caller
                // wants.
                val updateMediaItem =
                    updateMediaItem@{ requestedPlay: Boolean, state1: MediaPlayerState, mediaItem1: MediaItem ->
                        state1.onPlayingNextListItemClicked(mediaItem1, requestedPlay)
                        return@updateMediaItem Unit
                    }

                if (index >= 0) {
                    val currentMediaItem = state.currentMediaItemFlow.value as MediaItem?
                    val getMediaId = currentMediaItem?.mediaId

                    // Tapping an item other than the current one seeks to its queue index at 0 ms,
                    // then reports it with play set to false.
                    if (getMediaId != mediaId) {
                        state.onSeekTo(index, 0L)
                        return updateMediaItem(
                            false,
                            state,
                            mediaItem,
                        )
                    }
                }

                if (index >= 0) {
                    val currentMediaItem = state.currentMediaItemFlow.value as MediaItem?
                    val getMediaId = currentMediaItem?.mediaId

                    // Tapping the current item toggles play/pause, then reports the negation of
                    // isPlayingFlow as read after the toggle call returns.
                    if (getMediaId == mediaId) {
                        state.onPlayPauseClicked()
                        return updateMediaItem(
                            !(state.isPlayingFlow.value as Boolean),
                            state,
                            mediaItem,
                        )
                    }
                }

                // Reached only when the item is not in the queue, so nothing happens.
                return Unit
            }

            else -> {
                val mediaItem2 = p1 as MediaItem
                val mediaItems2 = state.currentMediaItemsFlow.value as List<*>

                val itr = mediaItems2.iterator()

                val mediaId2 = mediaItem2.mediaId

                var indexToRemove = 0
                while (true) {
                    if (!itr.hasNext()) {
                        indexToRemove = -1
                        break
                    }
                    if ((itr.next() as MediaItem).mediaId == mediaId2) {
                        break
                    }
                    ++indexToRemove
                }
                // Removal goes by queue index and is skipped when the mediaId is not found.
                if (indexToRemove >= 0) {
                    state.removeMediaItem(indexToRemove)
                }
                return Unit
            }
        }
    }
}
