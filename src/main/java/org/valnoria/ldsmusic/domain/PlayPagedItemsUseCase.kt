/*
 * Feeds a flow of audio items into playback in batches of insertAtIndex.value items. Playback
 * starts once the first batch has loaded. Each later full batch is queued after the current item
 * through playItemsNext, and so is any remainder left when the flow ends.
 */
package org.valnoria.ldsmusic.domain

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.media.AudioItem
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.mobile.media.PlayerApi

class PlayPagedItemsUseCase(
    private val appScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    catalogRepository: CatalogRepository,
    playerApi: PlayerApi,
    queueRepository: PagerQueueRepository,
) : PlayItemsUseCase(catalogRepository, playerApi, queueRepository) {

    /**
     * Starts playback once the initial batch has been collected, then queues
     * the following items in batches of the same size.
     */
    operator fun invoke(
        audioItemFlow: Flow<AudioItem?>,
        insertAtIndex: MutableState<Int>,
        loadedItems: MutableList<AudioItem?>,
        onQueueBuilt: (Boolean) -> Unit,
        play: () -> Unit,
        playItems: (List<AudioItem>) -> Unit = {},
    ) {
        var initialBatchCount = 0
        val collectedItems = arrayListOf<AudioItem?>()
        var isInitialBatchReady = false

        // Collection runs on mainDispatcher, so the Compose state and the passed-in list are used
        // from that dispatcher. The local counters stay inside this one coroutine.
        appScope.launch(mainDispatcher) {
            audioItemFlow.collect {
                // Null items still count toward the batch size and are only dropped when they are
                // queued.
                loadedItems.add(it)
                initialBatchCount++
                if (loadedItems.size == insertAtIndex.value && initialBatchCount == insertAtIndex.value) {
                    isInitialBatchReady = true
                    play()
                    onQueueBuilt(false)
                    initialBatchCount = 0
                } else if (loadedItems.size > insertAtIndex.value) {
                    collectedItems.add(it)
                    if (collectedItems.size == insertAtIndex.value) {
                        playItemsNext(collectedItems.filterNotNull())
                        collectedItems.clear()
                    }
                }
            }

            if (collectedItems.isNotEmpty() && isInitialBatchReady) {
                playItemsNext(collectedItems.filterNotNull())
            } else if (!isInitialBatchReady) {
                playItems(collectedItems.filterNotNull().toMutableList())
                onQueueBuilt(false)
            }
        }
    }
}
