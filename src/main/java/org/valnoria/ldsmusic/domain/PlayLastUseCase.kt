/*
 * Appends one document's audio to the end of playback in a media type chosen by the
 * select-media-type use case, which receives the dialog callbacks. Once a type is chosen, the
 * audio item is resolved in the app-wide scope. If it is found, it is added last to both the
 * player and the pager queue repository.
 */
package org.valnoria.ldsmusic.domain

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.mobile.ui.compose.material3.dialog.MenuOptionsDialogUiState

class PlayLastUseCase @Inject constructor(
    private val appScope: CoroutineScope,
    private val getAudioItemUseCase: GetAudioItemUseCase,
    private val playerApi: PlayerApi,
    private val selectItemMediaTypeUseCase: SelectItemMediaTypeUseCase,
    private val pagerQueueRepository: PagerQueueRepository,
) {
    suspend operator fun invoke(
        locale: String,
        documentId: DocumentId,
        previousMediaType: DocumentMediaType?,
        showDialog: (MenuOptionsDialogUiState) -> Unit,
        dismissDialog: () -> Unit,
    ) {
        selectItemMediaTypeUseCase(
            locale = locale,
            documentId = documentId,
            documentMediaType = previousMediaType,
            showDialog = showDialog,
            dismissDialog = dismissDialog,
        ) { mediaType ->
            appScope.launch {
                // Because launch returns at once, invoke does not wait for this lookup. The lookup
                // uses the current playing-next list size as the track position.
                val audioItem = getAudioItemUseCase(
                    languageTag = locale,
                    documentId = documentId,
                    preferredTypes = listOf(mediaType),
                    initialTrackPosition = pagerQueueRepository.playingNextList.value.size
                )

                // A missing audio item is dropped silently, and nothing is sent to the player or
                // the queue.
                if (audioItem != null) {
                    playerApi.playItemLast(audioItem)
                    pagerQueueRepository.onAddItemAtLast(audioItem)
                }
            }
        }
    }
}
