/*
 * Starts playback of a list of media items in one preferred media type, resolving each item to an
 * audio item lazily. invoke optionally shuffles a copy of the list, wraps the per-item lookups in
 * a cold flow, and hands that flow, a shared result list and an insert position to the paged-play
 * use case, whose play callback feeds the inherited play method.
 */
package org.valnoria.ldsmusic.domain

import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.MediaItem
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import org.valnoria.ldsmusic.media.AudioItem
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.ldsmusic.util.getDocumentId
import org.valnoria.ldsmusic.util.getLocale
import org.valnoria.mobile.media.PlayerApi

class PlayFilteredAudioUseCase @Inject constructor(
    catalogRepository: CatalogRepository,
    private val getAudioItemUseCase: GetAudioItemUseCase,
    playerApi: PlayerApi,
    queueRepository: PagerQueueRepository,
    private val playPagedItemsUseCase: PlayPagedItemsUseCase,
) : PlayItemsUseCase(
    catalogRepository = catalogRepository,
    playerApi = playerApi,
    queueRepository = queueRepository,
) {

    operator fun invoke(
        mediaItems: List<MediaItem?>,
        preferredDocumentMediaType: DocumentMediaType,
        shuffle: Boolean,
        startIndex: Int,
        onLoading: (Boolean) -> Unit = {}
    ) {
        onLoading(true)
        // Shadowing the parameter lets shuffling work on a mutable copy, so the caller's list is
        // never reordered.
        var mediaItems = mediaItems
        if (shuffle) {
            mediaItems = mediaItems.toMutableList()
            mediaItems.shuffle()
        }

        val audioItems = ArrayList<AudioItem?>()
        // The flow is cold, so no lookup runs until the paged-play use case collects it.
        val audioItemsFlow = flow {
            mediaItems.forEachIndexed { index, mediaItem ->
                if (mediaItem == null) {
                    // A null entry emits null, whereas an item lacking a locale or document id
                    // below is skipped and emits nothing.
                    emit(null)
                    return@forEachIndexed
                }

                val locale = mediaItem.getLocale() ?: return@forEachIndexed
                val documentId = mediaItem.getDocumentId() ?: return@forEachIndexed
                val audioTypes = listOf(preferredDocumentMediaType)

                // The track position is the index in the possibly shuffled list, not in the
                // caller's original order.
                val item = getAudioItemUseCase(
                    languageTag = locale.value,
                    documentId = documentId,
                    preferredTypes = audioTypes,
                    initialTrackPosition = index,
                )
                emit(item)
            }
        }

        playPagedItemsUseCase(
            audioItemFlow = audioItemsFlow,
            insertAtIndex = mutableStateOf(
                value = if (mediaItems.size >= startIndex) {
                    startIndex + 1
                } else {
                    mediaItems.size
                }
            ),
            loadedItems = audioItems,
            onQueueBuilt = onLoading,
            play = {
                play(
                    audioItems = audioItems.filterNotNull(),
                    shuffle = shuffle,
                    startIndex = startIndex
                )
            },
        )
    }
}
