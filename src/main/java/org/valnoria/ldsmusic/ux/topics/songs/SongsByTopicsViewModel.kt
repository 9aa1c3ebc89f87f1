/*
 * Backs the songs-by-topic screen by reading the collection and topic ids from saved state and
 * exposing the topic title. It also turns the repository's song flow into list rows, with header
 * rows between collections. Song taps from the shared song adapter become ShowSong events, which
 * go out on a channel for the UI to receive.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.ui.ListItemWithHeader
import org.valnoria.ldsmusic.ux.songlist.SongAdapterItem
import org.valnoria.ldsmusic.ux.songlist.SongsAdapterViewModel
import org.valnoria.mobile.coroutine.channel.ViewModelChannel
import org.valnoria.mobile.delegate.requireSavedState
import org.valnoria.mobile.delegate.savedState

@HiltViewModel
class SongsByTopicsViewModel @Inject constructor(
    private val catalogRepository: CatalogRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), SongsAdapterViewModel {

    /**
     * Only this view model sends events, and observers get the read-only ReceiveChannel view.
     */
    private val _eventChannel = ViewModelChannel<Event>(this)
    val eventChannel: ReceiveChannel<Event> = _eventChannel

    private val collectionId by savedState<Long>(savedStateHandle)
    /**
     * Unlike collectionId, topicId uses requireSavedState, so this screen needs a topic id in its
     * saved state.
     */
    private val topicId by requireSavedState<Long>(savedStateHandle)

    /**
     * Because this is a getter, each access asks the repository for a new flow.
     */
    val titleFlow: Flow<String?>
        get() = catalogRepository.getTopicTitleFlow(topicId)

    /**
     * A header is added only where a song's collectionId differs from the previous song's.
     * Collections A, A, B give header A, song, song, header B, song, while an unsorted A, B, A
     * would show header A twice.
     */
    val songsByTopicWithHeaderListFlow: Flow<List<ListItemWithHeader<SongAdapterItem, String>>>
        get() = catalogRepository.getAllSongsByTopicFlow(collectionId, topicId)
            .map { songs ->
                val itemList = songs.map { it.toSongAdapterItem() }
                val newList = mutableListOf<ListItemWithHeader<SongAdapterItem, String>>()
                // Starting at null means the first song always opens a new group.
                var lastCollectionId: Long? = null
                // Insert a collection header each time the collection changes
                itemList.forEach { song ->
                    if (lastCollectionId != song.collectionId) {
                        lastCollectionId = song.collectionId
                        // If the title is null, no header row is added, but the id is still
                        // recorded, so that group simply has no heading.
                        song.collectionTitle?.let {
                            newList.add(
                                ListItemWithHeader(
                                    listItem = null,
                                    headerData = song.collectionTitle!!,
                                    headerViewType = 2,
                                )
                            )
                        }
                    }
                    newList.add(ListItemWithHeader(listItem = song))
                }
                newList
            }

    override fun onSongClicked(collectionId: Long, itemId: Long) {
        // The click is forwarded as an event instead of navigating here, and the UI side acts on
        // it.
        _eventChannel.sendAsync(Event.ShowSong(collectionId, itemId))
    }

    sealed class Event {
        class ShowSong(val collectionId: Long, val itemId: Long) : Event()
    }
}
