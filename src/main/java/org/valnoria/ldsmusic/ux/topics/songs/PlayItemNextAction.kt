/*
 * Queues one document through the model's play-next use case, using the locale read when invoked.
 * Any dialog the use case raises is shown and dismissed through the model's dialog state flow.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

internal class PlayItemNextAction(
    private val model: SongsByTopicViewModel,
    private val documentView: DocumentView,
) {
    suspend operator fun invoke() {
        model.playNextUseCase(
            locale = model.localeFlow.value.value,
            documentId = documentView.id,
            mediaType = null,
            showDialog = { model.dialogUiStateFlow.value = it },
            dismissDialog = { model.dialogUiStateFlow.dismissDialog() }
        )
    }
}
