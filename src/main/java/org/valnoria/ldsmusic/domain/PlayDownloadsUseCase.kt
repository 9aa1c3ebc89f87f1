/*
 * Plays downloaded items. It reports that the queue is being built, turns the chip selection into
 * playable document media types, optionally shuffles the downloads and keeps only the downloads of
 * a playable type. The kept items become a cold flow that resolves each one to an AudioItem. That
 * flow goes to PlayPagedItemsUseCase together with a shared result list, an insert index and a
 * callback that plays whatever has loaded.
 */
package org.valnoria.ldsmusic.domain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.valnoria.ldsmusic.media.AudioItem
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.ldsmusic.ux.downloads.DownloadItem
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem

class PlayDownloadsUseCase(
    catalogRepository: CatalogRepository,
    private val getAudioItemUseCase: GetAudioItemUseCase,
    playerApi: PlayerApi,
    queueRepository: PagerQueueRepository,
    private val playPagedItemsUseCase: PlayPagedItemsUseCase,
) : PlayItemsUseCase(catalogRepository, playerApi, queueRepository) {

    suspend operator fun invoke(
        downloadItems: List<DownloadItem>,
        playableDocumentMediaTypes: List<ChipItem>,
        shuffle: Boolean,
        onQueueBuilt: (loaded: Boolean) -> Unit,
    ) {
        // Called with true before any item is resolved, so the caller hears about the build at
        // once.
        onQueueBuilt(true)
        val playableDocumentMediaTypes = playableDocumentMediaTypes.getPlayableDocumentMediaTypes()
        // Filtering runs after shuffling, so the kept items stay in shuffled order. If no download
        // has a playable type, the list is empty.
        val downloadMediaItems = getDownloadMediaItems(downloadItems, shuffle)
            .filter { playableDocumentMediaTypes.contains(it.documentMediaType) }
        val audioItems = mutableListOf<AudioItem?>()
        // Starts at the smaller of the filtered count and 25: 40 items give 25, 10 give 10 and 0
        // give 0.
        val insertAtIndex = mutableStateOf(minOf(downloadMediaItems.size, 25))
        getAudioItemFlow(downloadMediaItems).playPagedItems(audioItems, insertAtIndex, onQueueBuilt) {
            // Entries that resolved to null are dropped before play.
            play(audioItems.filterNotNull(), null, shuffle)
        }
    }

    private fun getDownloadMediaItems(downloadItems: List<DownloadItem>, shuffle: Boolean): List<DownloadItem> {
        // Shuffling returns a new list. Without it, the caller's list is used as it is.
        return downloadItems.let { list -> if (shuffle) list.shuffled().toMutableList() else list }
    }

    /**
     * Each download is resolved in list order, and only while the flow is being collected.
     */
    private fun getAudioItemFlow(downloadItems: List<DownloadItem>) = flow {
        downloadItems.forEach { downloadItem ->
            emit(getAudioItemUseCase(downloadItem))
        }
    }

    private suspend fun Flow<AudioItem?>.playPagedItems(
        loadedItems: MutableList<AudioItem?>,
        insertAtIndex: MutableState<Int>,
        onQueueBuilt: (loaded: Boolean) -> Unit,
        play: () -> Unit,
    ) = playPagedItemsUseCase(
        audioItemFlow = this,
        insertAtIndex = insertAtIndex,
        loadedItems = loadedItems,
        onQueueBuilt = onQueueBuilt,
        play = play,
    )
}
