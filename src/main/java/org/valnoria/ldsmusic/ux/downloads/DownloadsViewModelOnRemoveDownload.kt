package org.valnoria.ldsmusic.ux.downloads

import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

internal suspend fun DownloadsViewModel.onRemoveDownload(
    downloadItem: DownloadItem,
) {
    // The use case drives the dialog through these callbacks, posting states to dialogUiStateFlow
    // and clearing them.
    downloadRemoveUseCase(
        locale = downloadItem.locale,
        documentId = downloadItem.documentId,
        musicType = downloadItem.documentMediaType,
        onRemoveDownload = { dialogUiState -> dialogUiStateFlow.value = dialogUiState },
        dismissDialog = { dialogUiStateFlow.dismissDialog() },
    )
}
