/*
 * Removes one download by its locale, document and media type through the removal use case.
 */
package org.valnoria.ldsmusic.ux.downloads

import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

internal suspend fun DownloadsViewModel.onRemoveDownload(
    downloadItem: DownloadItem,
) {
    // These callbacks let the use case show a dialog by publishing its state and later close it
    // again.
    downloadRemoveUseCase(
        locale = downloadItem.locale.value,
        documentId = downloadItem.documentId,
        type = downloadItem.documentMediaType,
        showDialog = { dialogUiState -> dialogUiStateFlow.value = dialogUiState },
        onDismiss = { dialogUiStateFlow.dismissDialog() },
    )
}
