/*
 * Starts playback of the song items now in the list, optionally shuffled, using the current locale
 * and audio-type filter.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.ui.ListElement

suspend fun SongListViewModel.playAll(shuffle: Boolean) {
    // Entries that are not DocumentView items are dropped before their ids are collected.
    playAllUseCase(
        locale = localeFlow.value.value,
        documentIds = documentListFlow.value.filterIsInstance<ListElement.Item<DocumentView>>().map { it.obj.id },
        audioTypes = audioTypesFilterOptionsFlow.value,
        shuffle = shuffle,
        addItemsToNowPlaying = { songTitles ->
            songTitlesAddedToNowPlaying.emit(songTitles)
        }
    )
}
