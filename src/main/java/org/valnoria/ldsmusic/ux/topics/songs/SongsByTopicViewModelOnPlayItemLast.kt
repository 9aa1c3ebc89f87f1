package org.valnoria.ldsmusic.ux.topics.songs

import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

context(SongsByTopicViewModel)
internal suspend fun onPlayItemLast(documentView: DocumentView) {
    // The third argument is null, passed by position. Success and errors both show snackbars.
    playLastUseCase(
        locale = localeFlow.value,
        documentId = documentView.id,
        null,
        onSuccess = ::updateSnack,
        onError = ::updateErrorSnack,
    )
}
