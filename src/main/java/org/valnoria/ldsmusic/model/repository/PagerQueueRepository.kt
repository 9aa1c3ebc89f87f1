package org.valnoria.ldsmusic.model.repository

import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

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

    val playingNextList: StateFlow<List<AudioItem>> = _playingNextListQueue.asStateFlow()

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

    /**
     * Takes the items out of the queue and out of the player, and keeps them with their places so
     * [undoTemporaryDeleteFromPlayingNext] can put them back. A new delete replaces the kept ones.
     */
    fun temporaryDeleteItemsFromPlayingNext(items: List<AudioItem>) {
        val list = _playingNextListQueue.value
        _temporaryPlayingNextListQueue.clear()
        temporaryDeletedIndex.clear()
        list.forEachIndexed { index, item ->
            if (item in items) {
                _temporaryPlayingNextListQueue.add(item)
                temporaryDeletedIndex.add(index)
            }
        }
        _playingNextListQueue.value = list.filterNot { it in items }
        // The player's list may be in shuffle order, so each item is found there by its media id.
        _temporaryPlayingNextListQueue.forEach { item ->
            val shownIndex = playerApi.currentMediaItems.indexOfFirst { it.mediaId == item.mediaId }
            if (shownIndex >= 0) playerApi.removeItems(shownIndex)
        }
    }

    /**
     * Puts the items of the last temporary delete back at their places in the queue. The player
     * takes them back at the end of its queue.
     */
    fun undoTemporaryDeleteFromPlayingNext() {
        if (_temporaryPlayingNextListQueue.isEmpty()) return
        val list = _playingNextListQueue.value.toMutableList()
        temporaryDeletedIndex.zip(_temporaryPlayingNextListQueue).forEach { (index, item) ->
            list.add(index.coerceAtMost(list.size), item)
        }
        _playingNextListQueue.value = list.toList()
        playerApi.playItemsNext(_temporaryPlayingNextListQueue.toList())
        _temporaryPlayingNextListQueue.clear()
        temporaryDeletedIndex.clear()
    }

    /**
     * Moves one item in the queue and the same item in the player, which may show it at another
     * place after a shuffle.
     */
    fun moveOrder(from: Int, to: Int) {
        val list = _playingNextListQueue.value
        if (from !in list.indices || to !in list.indices || from == to) return
        val shownFrom = playerApi.currentMediaItems.indexOfFirst { it.mediaId == list[from].mediaId }
        val shownTo = playerApi.currentMediaItems.indexOfFirst { it.mediaId == list[to].mediaId }
        _playingNextListQueue.value = list.toMutableList().apply {
            add(to, removeAt(from))
        }
        if (shownFrom >= 0 && shownTo >= 0) playerApi.moveItem(shownFrom, shownTo)
    }
}
