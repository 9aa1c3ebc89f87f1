package org.valnoria.ldsmusic.model.repository

import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import kotlinx.coroutines.flow.MutableStateFlow

import org.valnoria.ldsmusic.media.AudioItem
import org.valnoria.mobile.media.PlayerApi

/*
* Class holding PlayingNextList queue
* PlayingNextList is the Playlist that contains on add item
* either by Next or at last
* */
class PagerQueueRepository(
    private val catalogDatabaseRepository: CatalogDatabaseRepository,
    private val playerApi: PlayerApi,
) {
    private val _playingNextListQueue: MutableStateFlow<List<AudioItem>> = MutableStateFlow(listOf())

    private val _temporaryPlayingNextListQueue: MutableList<AudioItem> = mutableListOf()
    private val temporaryDeletedIndex: MutableList<Int> = mutableListOf()

    /**
     * Replaces the whole queue and clears both temporary lists, so no earlier temporary state
     * survives.
     */
    fun addAudioItemsToPlayingNext(audioItems: List<AudioItem>) {
        _playingNextListQueue.value = audioItems
        _temporaryPlayingNextListQueue.clear()
        temporaryDeletedIndex.clear()
    }

    fun getPlayingNextList(): List<AudioItem> = _playingNextListQueue.value

    fun onAddItemAtLast(item: AudioItem) {
        val _list = _playingNextListQueue.value.toMutableList()
        _list.add(item)
        // A new list is assigned rather than mutating the current one, so the StateFlow value
        // changes and collectors see it.
        _playingNextListQueue.value = _list.toList()
    }

    fun onAddItemAtNext(item: AudioItem) {
        val currentPlayingTrackFlow = playerApi.currentPlayableItemFlow.value
        val current = currentPlayingTrackFlow?.toMediaItem()
        // Matches by toMediaItem equality; the first match wins. Nothing playing or no match gives
        // -1, so the item goes to index 0. Playing at index 2 inserts at 3.
        val indexOfPlaying = _playingNextListQueue.value.indexOfFirst { it.toMediaItem() == current }
        val _list = _playingNextListQueue.value.toMutableList()
        _list.add(indexOfPlaying + 1, item)
        _playingNextListQueue.value = _list.toList()
    }
}
