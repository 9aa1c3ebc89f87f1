/*
 * Shows a modal download sheet for a document's media. The public composable checks a visibility
 * flag and, when it is set, wraps DownloadBottomSheetContent in a Material 3 ModalBottomSheet. It
 * passes every list, the language and the callbacks through unchanged, except that
 * allDocumentMedia is renamed to selectedMedia. A private preview draws the content alone with
 * fixed sample values.
 */
package org.valnoria.ldsmusic.ui.widget.download

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItem
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.ux.downloads.DownloadItem

/**
 * ModalBottomSheet and rememberModalBottomSheetState are experimental Material 3 APIs, so this
 * opt-in is required for the calls below to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DownloadBottomSheet(
    showBottomSheet: Boolean,
    availableItemsToDownload: List<DocumentId>,
    allDocumentMedia: List<DocumentMedia>,
    audioTypes: List<DocumentMedia?>,
    downloadQueueItems: List<DownloadQueueItem>,
    allDownloadedItems: List<DownloadItem>,
    currentLang: String,
    onDownloadMediaType: (DocumentMediaType) -> Unit,
    onRemoveMediaType: (DocumentMediaType) -> Unit,
    onCancelDownload: (DocumentMediaType) -> Unit,
    onDismiss: () -> Unit,
) {
    // When this is false nothing is emitted, so the sheet and its remembered sheet state leave
    // composition, and showing it again starts from a fresh state.
    if (showBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = { onDismiss() },
            sheetState = rememberModalBottomSheetState()
        ) {
            DownloadBottomSheetContent(
                availableItemsToDownload = availableItemsToDownload,
                selectedMedia = allDocumentMedia,
                audioTypes = audioTypes,
                downloadQueueItems = downloadQueueItems,
                allDownloadedItems = allDownloadedItems,
                currentLang = currentLang,
                onDownloadMediaType = onDownloadMediaType,
                onRemoveMediaType = onRemoveMediaType,
                onCancelDownload = onCancelDownload,
                onDismiss = onDismiss,
            )
        }
    }
}

/**
 * Draws just the content without ModalBottomSheet so it renders in the preview pane; with the
 * default empty list, audioTypes is empty and every callback is a no-op.
 */
@Preview(showBackground = true)
@Composable
private fun Preview(
    documentMediaList: List<DocumentMedia> = emptyList(),
) {
    DownloadBottomSheetContent(
        availableItemsToDownload = listOf(DocumentId("id1")),
        audioTypes = documentMediaList,
        downloadQueueItems = emptyList(),
        allDownloadedItems = emptyList(),
        currentLang = "eng",
        onDownloadMediaType = {},
        onRemoveMediaType = {},
        onCancelDownload = {},
        onDismiss = {},
    )
}
