/*
 * Supplies the songs-by-source screen with a title flow and a grouped song list read from
 * CatalogRepository. Both are keyed by a source id and an optional collection id taken from saved
 * state. Song clicks become ShowSong events, which the screen receives from eventChannel.
 */
package org.valnoria.ldsmusic.ux.sources.songs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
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

class SongsBySourcesViewModel @Inject constructor(
  private val catalogRepository: CatalogRepository,
  savedStateHandle: SavedStateHandle,
) : ViewModel(), SongsAdapterViewModel {

  sealed class Event {
    class ShowSong(val collectionId: Long, val itemId: Long) : Event()
  }

  private val _eventChannel = ViewModelChannel<Event>(this)
  val eventChannel: ReceiveChannel<Event> = _eventChannel

  /**
   * Nullable: when no collection id was saved, null is passed to the repository along with the
   * source id.
   */
  private val collectionId by savedStateHandle.savedState<Long?>()
  private val sourceId by savedStateHandle.requireSavedState<Long>()

  val titleFlow: Flow<String?>
    get() = catalogRepository.getSourceTitleFlow(sourceId)

  /**
   * Each read of this property builds a new flow from the repository, and every list it emits is
   * mapped and regrouped.
   */
  val songsBySourceWithHeaderList: Flow<List<ListItemWithHeader<SongAdapterItem, String>>>
    get() = catalogRepository.getAllSongsBySourceFlow(collectionId, sourceId)
      .map { list ->
        val songs = list.map { it.toSongAdapterItem() }
        // a collection title header goes in front of each run of songs from the same collection
        val result = mutableListOf<ListItemWithHeader<SongAdapterItem, String>>()
        // Starting at null makes the first song open a header when its collection id is not null.
        // For example, collections 1,1,2,1 give header,song,song,header,song,header,song, so a
        // collection split into separate runs gets a header for each run.
        var lastCollectionId: Long? = null
        songs.forEach { item ->
          if (lastCollectionId != item.collectionId) {
            // A run whose collection has no title gets no header but still updates
            // lastCollectionId, so its songs appear without one.
            item.collectionTitle?.let { result.add(ListItemWithHeader(null, it, 2)) }
            lastCollectionId = item.collectionId
          }
          result.add(ListItemWithHeader(item))
        }
        result
      }

  override fun onSongClicked(collectionId: Long, itemId: Long) {
    // The event carries the clicked song's own collection id, not the collectionId read from saved
    // state.
    _eventChannel.sendAsync(Event.ShowSong(collectionId, itemId))
  }
}
