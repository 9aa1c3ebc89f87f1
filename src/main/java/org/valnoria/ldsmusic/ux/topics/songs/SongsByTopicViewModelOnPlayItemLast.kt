/*
 * Hands one document to playLastUseCase in the current locale, with callbacks that set or clear
 * dialogUiStateFlow.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

context(SongsByTopicViewModel)
internal suspend fun onPlayItemLast(documentView: DocumentView) {
    // This null is passed by position, so it has to stay third in the list, right after
    // documentId.
    playLastUseCase(
        locale = localeFlow.value.value,
        documentId = documentView.id,
        null,
        showDialog = { dialogUiStateFlow.value = it },
        dismissDialog = { dialogUiStateFlow.dismissDialog() },
    )
}
