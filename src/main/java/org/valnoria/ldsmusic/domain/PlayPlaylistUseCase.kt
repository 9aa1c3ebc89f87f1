/*
 * Plays a playlist. It reports that the queue is being built, turns the chip selection into
 * playable document media types and optionally shuffles the items. Nothing is filtered out up
 * front. Instead, a cold flow resolves each item with its own locale, document id and saved
 * position. Its preferred types are narrowed to its own media type when that type is playable. The
 * flow, a shared result list and an insert index go to PlayPagedItemsUseCase with two callbacks:
 * one plays the loaded non-null items, and one plays a given list, both keeping the shuffle flag.
 */
package org.valnoria.ldsmusic.domain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.valnoria.ldsmusic.media.AudioItem
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem

class PlayPlaylistUseCase(
    catalogRepository: CatalogRepository,
    private val getAudioItemUseCase: GetAudioItemUseCase,
    playerApi: PlayerApi,
    queueRepository: PagerQueueRepository,
    private val playPagedItemsUseCase: PlayPagedItemsUseCase,
) : PlayItemsUseCase(catalogRepository, playerApi, queueRepository) {

    suspend operator fun invoke(
        playlistItems: List<PlaylistItem>,
        playableDocumentMediaTypes: List<ChipItem>,
        shuffle: Boolean,
        onQueueBuilt: (loaded: Boolean) -> Unit,
    ) {
        onQueueBuilt(true)
        val playableDocumentMediaTypes = playableDocumentMediaTypes.getPlayableDocumentMediaTypes()
        val playlistAudioItems = getPlaylistItems(playlistItems, shuffle)
        val audioItems = mutableListOf<AudioItem?>()
        // Counts every playlist item, because none is filtered out here: 30 items give 25 and 3
        // give 3.
        val insertAtIndex = mutableStateOf(minOf(playlistAudioItems.size, 25))
        getAudioItemFlow(playlistAudioItems, playableDocumentMediaTypes).playPagedItems(audioItems, insertAtIndex, shuffle, onQueueBuilt) {
            play(audioItems.filterNotNull(), null, shuffle)
        }
    }

    private fun getPlaylistItems(playlistItems: List<PlaylistItem>, shuffle: Boolean): List<PlaylistItem> {
        // Shuffling returns a new list. Without it, the caller's list is used as it is.
        return playlistItems.let { list -> if (shuffle) list.shuffled().toMutableList() else list }
    }

    private fun getAudioItemFlow(
        playlistItems: List<PlaylistItem>,
        playableDocumentMediaTypes: List<DocumentMediaType>,
    ) = flow {
        // Items are resolved one at a time, in list order, only as the flow is collected.
        playlistItems.forEach { playlistItem ->
            val playableMediaTypes = playableDocumentMediaTypes.filter { playableDocumentMediaType ->
                playableDocumentMediaType == playlistItem.documentMediaType
            }
            // The saved position is passed as the initial track position, so each resolved item
            // carries where playback of it should start.
            emit(
                getAudioItemUseCase(
                    languageTag = playlistItem.locale.value,
                    documentId = playlistItem.documentId,
                    preferredTypes = playableMediaTypes,
                    initialTrackPosition = playlistItem.position,
                )
            )
        }
    }

    private suspend fun Flow<AudioItem?>.playPagedItems(
        loadedItems: MutableList<AudioItem?>,
        insertAtIndex: MutableState<Int>,
        shuffle: Boolean,
        onQueueBuilt: (loaded: Boolean) -> Unit,
        play: () -> Unit,
    ) = playPagedItemsUseCase(
        audioItemFlow = this,
        insertAtIndex = insertAtIndex,
        loadedItems = loadedItems,
        onQueueBuilt = onQueueBuilt,
        play = play,
        playItems = { items ->
            this@PlayPlaylistUseCase.play(items, null, shuffle)
        },
    )
}
