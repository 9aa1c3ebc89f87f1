/*
 * Hands one document to the play-last use case with the current locale.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

suspend fun SongListViewModel.playItemLast(documentView: DocumentView) {
    // The third positional argument is passed as null, and both callbacks re-emit titles on the
    // view model's flows.
    playLastUseCase(
        locale = localeFlow.value.value,
        documentId = documentView.id,
        null,
        onMusicNotFound = {
            musicNotFoundFor.emit(documentView.title)
        },
        cancelDuplicateIds = { titles ->
            cancelDuplicateIds.emit(titles)
        },
    )
}
