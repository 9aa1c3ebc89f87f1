/*
 * Plays one document's audio as a single-item list through the inherited play. With a media type
 * given, it loads the audio item and plays it directly. Without one, it hands the choice to
 * selectItemMediaTypeUseCase and then loads and plays on appScope once a type is picked. onLoading
 * is set true first and false after either branch.
 */
package org.valnoria.ldsmusic.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.mobile.ui.compose.material3.dialog.MenuOptionsDialogUiState

class PlaySongUseCase(
    private val appScope: CoroutineScope,
    catalogRepository: CatalogRepository,
    private val getAudioItemUseCase: GetAudioItemUseCase,
    playerApi: PlayerApi,
    queueRepository: PagerQueueRepository,
    private val selectItemMediaTypeUseCase: SelectItemMediaTypeUseCase,
) : PlayItemsUseCase(catalogRepository, playerApi, queueRepository) {

    suspend operator fun invoke(
        locale: String,
        documentId: DocumentId,
        position: Int = -1,
        onLoading: (Boolean) -> Unit = {},
        mediaType: DocumentMediaType? = null,
        showDialog: (MenuOptionsDialogUiState) -> Unit,
        dismissDialog: () -> Unit,
    ) {
        onLoading(true)

        // A null mediaType means no type was chosen, so the choice is delegated along with the
        // dialog callbacks.
        if (mediaType == null) {
            selectItemMediaTypeUseCase(
                locale = locale,
                documentId = documentId,
                showDialog = showDialog,
                dismissDialog = dismissDialog,
                onMediaTypeSelected = { selectedMediaType ->
                    // The selection callback is not suspending, so load and play on the app scope
                    appScope.launch {
                        getAudioItemUseCase(locale, documentId, listOf(selectedMediaType), position)?.let { audioItem ->
                            play(listOf(audioItem), audioItem.myMediaId)
                        }
                    }
                },
            )

            // Cleared once the selection call returns, while the launched load and play may still
            // be pending.
            onLoading(false)
        } else {
            // A null audio item skips play, but loading is still cleared.
            getAudioItemUseCase(locale, documentId, listOf(mediaType), position)?.let { audioItem ->
                play(listOf(audioItem), audioItem.myMediaId)
            }

            onLoading(false)
        }
    }
}
