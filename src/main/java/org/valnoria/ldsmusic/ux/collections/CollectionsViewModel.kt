/*
 * Supplies the collections screen with the catalog's collections for the user's current language
 * and turns collection taps into one-off events. The screen collects the list flow and reads
 * eventChannel, reacting to ShowCollectionSongs by opening that collection's songs.
 */
package org.valnoria.ldsmusic.ux.collections

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import org.valnoria.ldsmusic.model.db.catalog.collection.Collection
import org.valnoria.ldsmusic.model.prefs.Prefs
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.mobile.coroutine.channel.ViewModelChannel

@HiltViewModel
class CollectionsViewModel @Inject constructor(
    private val prefs: Prefs,
    private val catalogRepository: CatalogRepository
) : ViewModel() {

    /**
     * Only this model sends events; the screen sees them through the receive-only eventChannel
     * below.
     */
    private val _eventChannel = ViewModelChannel<Event>(this)
    val eventChannel: ReceiveChannel<Event> = _eventChannel

    @OptIn(ExperimentalCoroutinesApi::class)
    fun getCollectionsListFlow(): Flow<List<Collection>> {
        // flatMapLatest drops the previous language's repository flow whenever the language
        // preference changes, so the list never mixes collections from an old and a new language.
        return prefs.languageIdFlow
            .flatMapLatest { language ->
                catalogRepository.getAllCollectionsFlow(language)
            }
    }

    fun onCollectionClick(collectionId: Long) {
        _eventChannel.sendAsync(Event.ShowCollectionSongs(collectionId))
    }

    sealed class Event {
        class ShowCollectionSongs(val collectionId: Long) : Event()
    }
}
