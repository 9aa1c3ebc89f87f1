/*
 * Backs the playlist selection screen: it lists every playlist from the repository, creates new
 * ones and, once the user picks a target, adds either a single item or a source playlist to it.
 * Both ids come from saved state, and outcomes reach the UI as Event values on eventChannel, the
 * message being sent before FinishSelection.
 */
package org.valnoria.ldsmusic.ux.playlist.selection

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.mobile.coroutine.channel.ViewModelChannel
import org.valnoria.mobile.delegate.savedState
import timber.log.Timber

@HiltViewModel
class PlaylistSelectionViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _eventChannel = ViewModelChannel<Event>(this)
    val eventChannel: ReceiveChannel<Event> = _eventChannel

    /**
     * The repository is called on every read of this property, so each access returns the Flow
     * from a fresh call.
     */
    val playlistItemsFlow: Flow<List<Playlist>>
        get() = playlistRepository.getAllPlaylists()

    // objects to be added
    private var itemId: Long by savedStateHandle.savedState(-1L)
    /**
     * Unlike the navigation args, a missing source id defaults to an empty string, which
     * onPlaylistSelected treats as blank.
     */
    private var sourcePlaylistId: String by savedStateHandle.savedState("", "sourcePlaylistId")

    fun createNewPlaylist(title: String) = viewModelScope.launch {
        playlistRepository.createNewPlaylist(title)
    }

    fun onPlaylistSelected(playListId: String) = viewModelScope.launch {
        // An itemId of zero or less means no single item was given, so the source playlist is used
        // instead. For example, itemId -1 with sourcePlaylistId "p1" adds p1 to the chosen
        // playlist. If both are missing, only an error is logged and FinishSelection is never
        // sent.
        if (itemId <= 0) {
            if (sourcePlaylistId.isBlank()) {
                Timber.e("source itemId and/or sourcePlaylistId not provided")
            } else {
                addPlayListToPlayList(sourcePlaylistId, playListId)
                _eventChannel.sendAsync(Event.FinishSelection)
            }
        } else {
            addItemToPlayList(playListId, itemId)
            _eventChannel.sendAsync(Event.FinishSelection)
        }
    }

    @VisibleForTesting
    internal suspend fun addItemToPlayList(playListId: String, itemId: Long) {
        playlistRepository.addItemToPlaylist(playListId, itemId)
        _eventChannel.sendAsync(Event.Message(R.string.song_added_to_playlist))
    }

    @VisibleForTesting
    internal suspend fun addPlayListToPlayList(sourcePlaylistId: String, targetPlaylistId: String) {
        playlistRepository.addPlayListToPlayList(sourcePlaylistId, targetPlaylistId)
        _eventChannel.sendAsync(Event.Message(R.string.songs_added_to_playlist))
    }

    sealed class Event {
        object FinishSelection : Event()
        class Message(val messageId: Int) : Event()
    }
}
