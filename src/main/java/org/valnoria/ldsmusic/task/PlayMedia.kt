/*
 * Starts audio playback for one catalog item, either within its whole collection or within a saved
 * playlist. Each public entry point launches a coroutine on GlobalScope with the Default
 * dispatcher and returns its Job. That coroutine first checks connectivity on the main thread,
 * then loads the item's metadata for the audio type stored in preferences. It then rebuilds the
 * AudioPlaylistManager queue, selects the item and starts playback at the given seek position.
 * Only after that does it record playlist info.
 */
package org.valnoria.ldsmusic.task

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.media.data.AudioItem
import org.valnoria.ldsmusic.media.manager.AudioPlaylistManager
import org.valnoria.ldsmusic.model.db.catalog.itemaudio.ItemAudioMetaData
import org.valnoria.ldsmusic.model.prefs.Prefs
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.mobile.ui.ext.toastLong
import javax.inject.Inject

class PlayMedia @Inject constructor(
    private val prefs: Prefs,
    private val networkUtil: NetworkUtil,
    private val audioPlayListManager: AudioPlaylistManager,
    private val playlistRepository: PlaylistRepository,
    private val catalogRepository: CatalogRepository,
) {

    /**
     * Metadata of null produces a toast, switched to Main because toasts need the UI thread.
     */
    fun playCollectionMedia(context: Context, collectionId: Long, itemId: Long, seekPosition: Long = 0): Job =
        GlobalScope.launch(Dispatchers.Default) {
            if (!checkNetworkConnection(context)) {
                return@launch
            }
            val itemAudioMetaData = catalogRepository.getItemAudioMetaDataItem(itemId, prefs.audioType)
            if (itemAudioMetaData == null) {
                withContext(Dispatchers.Main) {
                    context.toastLong(R.string.unable_to_play_music)
                }
            } else {
                // Metadata whose itemId is 0 is dropped silently: no toast and no playback.
                if (itemAudioMetaData.itemId != 0L) {
                    playCollectionItem(itemAudioMetaData, seekPosition)
                    // Playlist info is recorded only after playback starts, with false marking a
                    // collection source.
                    audioPlayListManager.setPlaylistInfo(collectionId, false)
                }
            }
        }

    fun playPlaylistMedia(context: Context, playlistId: String, itemId: Long, seekPosition: Long = 0): Job =
        GlobalScope.launch(Dispatchers.Default) {
            if (!checkNetworkConnection(context)) {
                return@launch
            }
            val itemAudioMetaData = catalogRepository.getItemAudioMetaDataItem(itemId, prefs.audioType)
            if (itemAudioMetaData == null) {
                withContext(Dispatchers.Main) {
                    context.toastLong(R.string.unable_to_play_music)
                }
            } else {
                if (itemAudioMetaData.itemId != 0L) {
                    // The copy sets isPlaylist and playlistId, so the non-null assertion in
                    // playPlaylistItem holds for this call path.
                    playPlaylistItem(itemAudioMetaData.copy(isPlaylist = true, playlistId = playlistId), seekPosition)
                    // The collection id comes from the item's metadata rather than from the
                    // playlist id.
                    audioPlayListManager.setPlaylistInfo(itemAudioMetaData.collectionId, true)
                }
            }
        }

    // Shows a dialog on the main thread when there is no network; returns whether playback may continue
    private suspend fun checkNetworkConnection(context: Context) = withContext(Dispatchers.Main) {
        // The dialog is built on Main because checkNetworkConnection runs there, and it needs an
        // Activity-style context to show.
        if (!networkUtil.isConnected(true)) {
            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.unable_to_play_music)
                .setMessage(R.string.network_unavailable_dialog_message)
                .setPositiveButton(R.string.ok, null)
                .show()

            false
        } else {
            true
        }
    }

    private suspend fun playCollectionItem(itemAudioMetaData: ItemAudioMetaData, seekPosition: Long) {
        // The queue becomes every item of the collection in the same audio type, starting at index
        // 0. setCurrentItem then moves to the requested item, so a collection of 12 plays the
        // chosen one first.
        audioPlayListManager.setParameters(catalogRepository.getAllItemAudioMetaDataItems(itemAudioMetaData.collectionId, itemAudioMetaData.audioType).map { AudioItem(it) }, 0)
        audioPlayListManager.setCurrentItem(itemAudioMetaData.itemId)
        audioPlayListManager.play(seekPosition, true)
    }

    private suspend fun playPlaylistItem(itemAudioMetaData: ItemAudioMetaData, seekPosition: Long) {
        val playlistId = itemAudioMetaData.playlistId!!
        // The playlist's stored items replace the queue through the manager's converter, again at
        // index 0 before setCurrentItem.
        audioPlayListManager.setParameters(audioPlayListManager.convertPlayListItemMaps(playlistId, playlistRepository.getAllPlaylistItemsByPlaylistId(playlistId)), 0)
        audioPlayListManager.setCurrentItem(itemAudioMetaData.itemId)
        audioPlayListManager.play(seekPosition, true)
    }
}
