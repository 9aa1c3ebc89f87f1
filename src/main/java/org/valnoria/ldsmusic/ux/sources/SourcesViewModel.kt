/*
 * Provides a filterable list of sources for the current language, with section headers, and turns
 * a source click into a one-time navigation event. The filter text lives in a state flow:
 * setFilter writes it, and sourceListFlow re-queries the repository each time it changes. A click
 * launches a coroutine in viewModelScope that looks up the source's collection id and sends an
 * event on the channel, or logs an error if no id is found.
 */
package org.valnoria.ldsmusic.ux.sources

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.model.db.catalog.source.SourceListItem
import org.valnoria.ldsmusic.model.prefs.Prefs
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.ui.ListItemWithHeader
import org.valnoria.mobile.coroutine.channel.ViewModelChannel
import timber.log.Timber

@HiltViewModel
class SourcesViewModel @Inject constructor(
    private val prefs: Prefs,
    private val catalogRepository: CatalogRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    // One time event handling
    private val _eventChannel = ViewModelChannel<Event>(this)
    /**
     * Only the receive side is exposed, so only this class can send events.
     */
    val eventChannel: ReceiveChannel<Event> = _eventChannel

    sealed class Event {
        class ShowSongsBySource(val collectionId: Long, val sourceId: Long) : Event()
    }

    private val sourcesFilterFlow = MutableStateFlow("")
    fun getSourcesFilterFlow(): Flow<String> = sourcesFilterFlow

    /**
     * A custom getter builds a new flow on every access. flatMapLatest cancels the previous query
     * when the filter text changes.
     */
    val sourceListFlow: Flow<List<ListItemWithHeader<SourceListItem, String>>> get() = sourcesFilterFlow.flatMapLatest { filterText ->
        catalogRepository.getAllSourcesByLanguageIdFlow(prefs.languageId, filterText)
            .map { list ->
                val ret = mutableListOf<ListItemWithHeader<SourceListItem, String>>()
                // insert a header item whenever the section changes
                var lastSectionId: Long? = null
                for (item in list) {
                    // A header is added only where the section id changes. For section ids 1, 1, 2
                    // the result is header, item, item, header, item.
                    if (lastSectionId != item.sectionId) {
                        // A null title adds no header, but the section id is still recorded.
                        item.sectionTitle?.let { ret.add(ListItemWithHeader(null, it, 2)) }
                        lastSectionId = item.sectionId
                    }
                    ret.add(ListItemWithHeader(item))
                }
                ret
            }
    }

    fun onSourceClicked(sourceId: Long): Job = viewModelScope.launch {
        // If the collection id is null, no event is sent and only the error is logged.
        catalogRepository.getCollectionIdBySourceId(sourceId)?.let { collectionId ->
            _eventChannel.sendAsync(Event.ShowSongsBySource(collectionId, sourceId))

        } ?: Timber.e("Cannot show sources for sourceId [$sourceId]... collectionId does not exist for this id (this can happen if there is not items... content issue)")
    }

    fun setFilter(filterText: String) {
        // StateFlow ignores a value equal to the current one, so setting the same text again does
        // not restart the query.
        sourcesFilterFlow.value = filterText
    }
}
