/*
 * Plays one document through the play-song use case with the current locale.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView

suspend fun SongListViewModel.playItem(documentView: DocumentView) {
    // If no music is found, the document's title is emitted on musicNotFoundFor, and added titles
    // go to songTitlesAddedToNowPlaying.
    playSongUseCase(
        locale = localeFlow.value.value,
        documentId = documentView.id,
        onMusicNotFound = {
            musicNotFoundFor.emit(documentView.title)
        },
        addItemsToNowPlaying = { songTitles ->
            songTitlesAddedToNowPlaying.emit(songTitles)
        },
    )
}
