/*
 * Queues one document's audio right after the current item. invoke hands the optional media type
 * and the dialog callbacks to selectItemMediaTypeUseCase, along with a callback that passes the
 * chosen type to playNext, which looks up the audio item and adds it to both the player and the
 * pager queue repository.
 */
package org.valnoria.ldsmusic.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.mobile.ui.compose.material3.dialog.MenuOptionsDialogUiState

/**
 * Selects the media type for a document and then queues its audio item
 * to play after the current one.
 */
class PlayNextUseCase(
    private val appScope: CoroutineScope,
    private val getAudioItemUseCase: GetAudioItemUseCase,
    private val playerApi: PlayerApi,
    private val selectItemMediaTypeUseCase: SelectItemMediaTypeUseCase,
    private val queueRepository: PagerQueueRepository,
) {
    private fun playNext(
        locale: String,
        documentId: DocumentId,
        mediaType: DocumentMediaType,
    ) {
        // Runs in appScope, so playNext returns at once and the lookup is not tied to the caller's
        // coroutine.
        appScope.launch {
            // The last argument is the size of playingNextList, read when this coroutine runs. A
            // null result leaves both the player and the queue untouched.
            getAudioItemUseCase(
                locale,
                documentId,
                listOf(mediaType),
                queueRepository.playingNextList.value.size
            )?.let { playItem ->
                playerApi.playItemNext(playItem)
                // The repository is updated after the player, so its queue mirrors what the player
                // was given.
                queueRepository.onAddItemAtNext(playItem)
            }
        }
    }

    suspend operator fun invoke(
        locale: String,
        documentId: DocumentId,
        mediaType: DocumentMediaType?,
        showDialog: (MenuOptionsDialogUiState) -> Unit,
        dismissDialog: () -> Unit,
    ) {
        selectItemMediaTypeUseCase(
            locale,
            documentId,
            mediaType,
            showDialog,
            dismissDialog,
        ) { selectedMediaType ->
            playNext(locale = locale, documentId = documentId, mediaType = selectedMediaType)
        }
    }
}
