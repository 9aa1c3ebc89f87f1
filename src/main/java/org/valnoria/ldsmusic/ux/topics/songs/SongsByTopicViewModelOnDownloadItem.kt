/*
 * Starts a download of the chosen media type for every selected document, using the current locale
 * and letting the use case show or dismiss dialogs through dialogUiStateFlow.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

context(SongsByTopicViewModel)
internal suspend fun onDownloadItem(documentMediaType: DocumentMediaType) {
    // forEach is inline, so each suspending download call finishes before the next document's call
    // starts.
    selectedDownloadItems.value.forEach { documentId ->
        downloadSongUseCase(
            locale = localeFlow.value.value,
            documentId = documentId,
            selectedDocumentMediaType = documentMediaType,
            showDialog = { dialogUiStateFlow.value = it },
            onDismiss = { dialogUiStateFlow.dismissDialog() },
        )
    }
}
