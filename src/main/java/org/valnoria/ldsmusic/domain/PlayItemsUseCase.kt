/*
 * Base class for the play use cases. It works out which media types can be played, either from
 * filter chips or from the catalog, and it starts or appends audio items. Each play path first
 * records the items in the queue repository's playing-next list and then hands them to the player
 * API.
 */
package org.valnoria.ldsmusic.domain

import org.valnoria.ldsmusic.media.AudioItem
import org.valnoria.ldsmusic.model.data.MediaId
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.ldsmusic.ui.widget.filter.options.MediaChipOption
import org.valnoria.ldsmusic.ui.widget.filter.options.toDocumentMediaTypes
import org.valnoria.mobile.media.PlayerApi

open class PlayItemsUseCase(
    private val catalogRepository: CatalogRepository,
    private val playerApi: PlayerApi,
    private val queueRepository: PagerQueueRepository,
) {
    /**
     * Chip selections take priority over the catalog. The repository is queried only when no chips
     * are given, and a null result becomes an empty list.
     */
    open suspend fun getPlayableDocumentMediaTypes(
        locale: String,
        documentIds: List<DocumentId>,
        chipItems: List<ChipItem>,
    ): List<DocumentMediaType> {
        if (chipItems.isNotEmpty()) {
            return chipItems.getPlayableDocumentMediaTypes()
        }

        return catalogRepository.findAllAudioTypesByDocumentIds(
            lang = locale,
            documentIds = documentIds
        ) ?: emptyList()
    }

    fun play(
        audioItems: List<AudioItem>,
        startFrom: MediaId? = MediaId(),
        shuffle: Boolean = false,
        startPositionMs: Long = 0L,
        endPositionMs: Long = 0L,
        playWhenReady: Boolean = true,
        startIndex: Int = 0,
        repeatAll: Boolean = false,
        repeatCount: Int = 0
    ) {
        var startIndex = startIndex
        val startFrom = startFrom.toString()

        // A start index of 0, or one at least the list size, is replaced by the position of the
        // first item whose media id equals startFrom's string form, with 0 used when none matches.
        // For example, with 3 items and startIndex 5, playback starts at the startFrom match.
        if (startIndex == 0 || startIndex >= audioItems.size) {
            startIndex = audioItems.indexOfFirst { it.mediaId == startFrom }
            if (startIndex < 0) startIndex = 0
        }

        queueRepository.addAudioItemsToPlayingNext(audioItems)

        playerApi.playItems(
            audioItems = audioItems,
            startIndex = startIndex,
            shuffle = shuffle,
            startPositionMs = startPositionMs,
            endPositionMs = endPositionMs,
            playWhenReady = playWhenReady,
            repeatAll = repeatAll,
            repeatCount = repeatCount
        )
    }

    /**
     * Records the items in the repository's playing-next list and also sends them to the player to
     * play next.
     */
    fun playItemsNext(audioItems: List<AudioItem>) {
        queueRepository.addAudioItemsToPlayingNext(audioItems)
        playerApi.playItemsNext(audioItems)
    }

    /**
     * Only the first Category chip is considered. If it is checked, every media-option chip
     * counts; otherwise only the checked media-option chips do.
     */
    protected fun List<ChipItem>.getPlayableDocumentMediaTypes(): List<DocumentMediaType> {
        val selectChipItem = this.filterIsInstance<ChipItem.Category>().firstOrNull()

        val chipItems = this.filterIsInstance<ChipItem.Selectable>()
            .filter { it.item is MediaChipOption }

        val mediaTypesToSelect = if (selectChipItem?.checked == true) {
            chipItems.mapNotNull { (it.item as? MediaChipOption) }
        } else {
            chipItems
                .filter { it.checked }
                .mapNotNull { (it.item as? MediaChipOption) }
        }
        // PDF and mobile PDF types are always removed from the result, even when their chips are
        // checked.
        return mediaTypesToSelect.toDocumentMediaTypes()
            .filterNot {
                it == DocumentMediaType.PDF
                        || it == DocumentMediaType.MOBILE_PDF
            }
    }

    companion object {
        const val MAX_PLAYBACK_SIZE = 25
    }
}
