package org.valnoria.ldsmusic.domain

import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.Player
import kotlinx.coroutines.flow.flow
import org.valnoria.ldsmusic.media.AudioItem
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.mobile.media.PlayerApi

/**
 * Plays a list of songs (a publication, topic, search result, or the queue saved when the player
 * last paused): each song with the first playable audio type, the first batch at once, the rest
 * queued as it loads.
 */
class PlayAllUseCase(
    catalogRepository: CatalogRepository,
    private val getAudioItemUseCase: GetAudioItemUseCase,
    playerApi: PlayerApi,
    queueRepository: PagerQueueRepository,
    private val playPagedItemsUseCase: PlayPagedItemsUseCase,
) : PlayItemsUseCase(catalogRepository, playerApi, queueRepository) {

    suspend operator fun invoke(
        locale: String,
        documentIds: List<DocumentId>,
        audioTypes: List<ChipItem> = emptyList(),
        shuffle: Boolean = false,
        onPreparing: (Boolean) -> Unit = {},
        playbackPosition: Long = 0L,
        duration: Long = 0L,
        currentMediaItemIndex: Int = 0,
        repeatMode: Int = Player.REPEAT_MODE_OFF,
        playWhenReady: Boolean = true,
    ) {
        onPreparing(true)
        val mediaTypes = getPlayableDocumentMediaTypes(locale, documentIds, audioTypes)
        val ids = if (shuffle) documentIds.shuffled() else documentIds
        val audioItemFlow = flow {
            ids.forEachIndexed { index, documentId -> emit(getAudioItemUseCase(locale, documentId, mediaTypes, index)) }
        }
        val audioItems = mutableListOf<AudioItem?>()
        playPagedItemsUseCase(
            audioItemFlow = audioItemFlow,
            // The first batch reaches the saved song, so the player can start there.
            insertAtIndex = mutableStateOf(minOf(ids.size, maxOf(MAX_PLAYBACK_SIZE, currentMediaItemIndex + 1))),
            loadedItems = audioItems,
            onQueueBuilt = onPreparing,
            play = {
                play(
                    audioItems = audioItems.filterNotNull(),
                    shuffle = shuffle,
                    startPositionMs = playbackPosition,
                    endPositionMs = duration,
                    playWhenReady = playWhenReady,
                    startIndex = currentMediaItemIndex,
                    repeatAll = repeatMode == Player.REPEAT_MODE_ALL,
                )
            },
            playItems = { items -> play(items, shuffle = shuffle) },
        )
    }
}
