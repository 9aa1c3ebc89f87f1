/*
 * Starts audio downloads for playlist items, but only when the network check passes; otherwise the
 * check receives the dialog and retry callbacks. Each eligible item gets its own launch in the
 * injected application scope rather than the caller's.
 */
package org.valnoria.ldsmusic.domain

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.download.SMDownloadManager
import org.valnoria.ldsmusic.model.db.types.DownloadItemType
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.mobile.ui.compose.material3.dialog.MessageDialogUiState

class DownloadPlaylistUseCase @Inject constructor(
    private val appScope: CoroutineScope,
    private val downloadManager: SMDownloadManager,
    private val ifNetworkAvailableUseCase: IfNetworkAvailableUseCase,
) {
    suspend operator fun invoke(
        playlistItems: List<PlaylistItem>,
        onNetworkUnavailable: (MessageDialogUiState) -> Unit,
        onRetry: () -> Unit,
    ) {
        ifNetworkAvailableUseCase(
            onNetworkUnavailable,
            onRetry,
        ) {
            // Items with a null media type, or one that maps to UNKNOWN, are skipped without
            // notice.
            playlistItems.forEach { item ->
                item.documentMediaType
                    ?.toDownloadItemType()
                    ?.takeIf { it != DownloadItemType.UNKNOWN }
                    ?.let { downloadType ->
                        appScope.launch {
                            downloadManager.downloadAudio(
                                locale = item.locale,
                                documentId = item.documentId,
                                downloadType = downloadType,
                            )
                        }
                    }
            }
        }
    }
}
