package org.valnoria.ldsmusic.ux.topics.songs

import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

internal class PlayItemNextAction(
    private val model: SongsByTopicViewModel,
    private val documentView: DocumentView,
) {
    /**
     * Queues this document to play next in the current locale and mirrors player state into the UI
     * once connected.
     */
    suspend operator fun invoke() {
        model.playNextUseCase(
            localeCode = model.localeFlow.value,
            documentId = documentView.id,
            variationId = null,
            onConnectedToPlayer = { mediaController ->
                model.applyPlayerStateToUi(mediaController)
            },
            onError = { model.setErrorSnackbarMessage(it) }
        )
    }
}
