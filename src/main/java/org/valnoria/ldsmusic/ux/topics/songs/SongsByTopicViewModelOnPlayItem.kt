/*
 * Hands one document to playSongUseCase in the current locale, with callbacks that set or dismiss
 * the dialog held in dialogUiStateFlow.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

context(SongsByTopicViewModel)
internal suspend fun onPlayItem(documentView: DocumentView) {
    playSongUseCase(
        locale = localeFlow.value.value,
        documentId = documentView.id,
        showDialog = { dialogUiStateFlow.value = it },
        dismissDialog = { dialogUiStateFlow.dismissDialog() },
    )
}
