/*
 * Holds the audio playlist state for playback by extending the generic playlist manager for
 * AudioItem, with AudioService as its playlist handler service. It records which playlist is
 * loaded and whether the user defined it. It also turns stored playlist entries into playable
 * AudioItems by looking up each entry's audio metadata in the catalog, using the audio type from
 * preferences. Casting is always reported as enabled.
 */
package org.valnoria.ldsmusic.media.manager

import android.app.Application

import javax.inject.Inject
import javax.inject.Singleton

import org.valnoria.ldsmusic.media.data.AudioItem
import org.valnoria.ldsmusic.media.service.AudioService
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.model.prefs.Prefs
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.playlistcore.manager.DefaultPlaylistManager

@Singleton
class AudioPlaylistManager @Inject constructor(
    application: Application,
    castManager: CastManager,
    private val catalogRepository: CatalogRepository,
    private val prefs: Prefs,
) : DefaultPlaylistManager<AudioItem>(
    application = application,
    castManager = castManager,
    servicePlaylistHandler = AudioService::class.java,
) {

    var isUserDefined: Boolean = false
        private set

    /**
     * Sets the base manager's id and the user-defined flag together, so both describe the same
     * playlist.
     */
    fun setPlaylistInfo(playlistId: Long, isUserDefined: Boolean) {
        id = playlistId
        this.isUserDefined = isUserDefined
    }

    /**
     * Entries are looked up one at a time in input order, and an entry whose metadata lookup
     * returns null is skipped, so the result can be shorter than the input.
     */
    suspend fun convertPlayListItemMaps(playlistId: String, playlistItems: List<PlaylistItem>): List<AudioItem> =
        mutableListOf<AudioItem>().also { list ->
            playlistItems.forEach { item ->
                val items = catalogRepository.getItemAudioMetaDataItem(id = item.itemId, audioType = prefs.audioType)
                items?.let {
                    // Each copy is marked consumed and tagged with the playlist id passed in.
                    list += AudioItem(items.copy(consumed = true, playlistId = playlistId))
                }
            }
        }

    override val castEnabled: Boolean
        get() = true
}
