/*
 * Wraps the user-data database's playlist and playlist-item DAOs to create, reorder, edit, trash
 * and delete playlists and their items. Most local edits end in markAsDirty, which re-reads the
 * playlist, sets its dirty flag and modification time and schedules a long-delay playlist sync;
 * items arriving from sync skip that step. Added items take the next position the item DAO
 * reports, and each addition logs a "Playlist Item Added" event to Analytics.
 */
package org.valnoria.ldsmusic.model.repository

import java.time.OffsetDateTime
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PlaylistSubtitle
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.domain.UNKNOWN_TITLE
import org.valnoria.ldsmusic.model.db.types.AnnotationStatusType
import org.valnoria.ldsmusic.model.db.userdata.UserDataDatabaseWrapper
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.work.WorkScheduler

class PlaylistRepository(
    private val userDataDatabaseWrapper: UserDataDatabaseWrapper,
    private val analytics: Analytics,
    private val workScheduler: WorkScheduler,
) {

    /**
     * Reads the next position afresh on every call and only builds the copy; the caller inserts
     * it.
     */
    private suspend fun createPlaylistItem(playlistId: PlaylistId, item: PlaylistItem): PlaylistItem {
        val playlistItemDto: PlaylistItem = item
        // A null next position (an empty playlist) falls back to 0. The copy gets its own id (the
        // primary key), the target id and position; every other field comes from the source item.
        val position = playlistItemDao().getNextPositionByPlayListId(playlistId) ?: 0
        return playlistItemDto.copy(id = UUID.randomUUID().toString(), playlistId = playlistId, position = position)
    }

    /**
     * The item keeps its own id and playlistId; the argument only picks the position and the
     * playlist marked dirty. Example: with the DAO reporting 2 the item lands at 2, and with a
     * null result at 0.
     */
    suspend fun addItemToPlaylist(playlistId: PlaylistId, item: PlaylistItem) {
        val position = playlistItemDao().getNextPositionByPlayListId(playlistId) ?: 0
        playlistItemDao().insert(item.copy(position = position))

        // A null media type is logged as an empty Content Type, and Content Language is the code's
        // display name in the default locale.
        analytics.logEvent(
            "Playlist Item Added",
            mapOf(
                "Slug" to item.documentId.value,
                "Content Type" to (item.documentMediaType?.name ?: ""),
                "Content Language" to Locale(item.locale.value).displayName,
                "Content Language Code" to item.locale.value,
            ),
        )

        markAsDirty(playlistId)
    }

    /**
     * Stores the item exactly as received, position included, and logs the same event, but marks
     * nothing dirty and schedules no sync.
     */
    suspend fun addItemToPlaylistFromSync(item: PlaylistItem) {
        playlistItemDao().insert(item)

        analytics.logEvent(
            "Playlist Item Added",
            mapOf(
                "Slug" to item.documentId.value,
                "Content Type" to (item.documentMediaType?.name ?: ""),
                "Content Language" to Locale(item.locale.value).displayName,
                "Content Language Code" to item.locale.value,
            ),
        )
    }

    /**
     * Runs updateAllPositions on existing rows, then inserts at position 0 without marking
     * anything dirty; the returned id is the one the Playlist constructor set.
     */
    suspend fun createNewPlaylist(title: String, description: String): PlaylistId {
        playlistDao().updateAllPositions()
        val item = Playlist(title = Title(title), description = description, position = 0)
        playlistDao().insert(item)
        return item.id
    }

    /**
     * Removes the row outright, with no dirty marking or sync.
     */
    suspend fun deletePlaylist(id: PlaylistId) {
        playlistDao().delete(id = id)
    }

    suspend fun deletePlaylistItem(item: PlaylistItem) {
        playlistItemDao().delete(item)
        markAsDirty(item.playlistId)
    }

    suspend fun deletePlaylistItemsByIds(playlistId: PlaylistId, ids: List<String>) {
        playlistItemDao().deletePlaylistItemsByIds(ids)
        markAsDirty(playlistId)
    }

    suspend fun editPlaylist(playlistId: PlaylistId, title: String, description: String) {
        playlistDao().updateDetailsById(
            id = playlistId,
            title = Title(title),
            description = description,
        )
        markAsDirty(playlistId)
    }

    suspend fun getPlaylistById(id: PlaylistId): Playlist? =
        playlistDao().findById(id)

    suspend fun getPlaylistSubtitle(documentId: DocumentId, playlistId: PlaylistId, lang: LegacyLocaleCode): PlaylistSubtitle {
        // One is added to the stored position, and a missing item counts as 0, giving 1. Example:
        // stored position 2 in a five-item playlist gives 3 of 5; a missing title becomes
        // UNKNOWN_TITLE.
        val position = (playlistItemDao().findPositionByPlaylistIdAndDocumentId(playlistId, documentId, lang) ?: 0) + 1
        val countInPlaylist = playlistItemDao().findCountById(playlistId)
        val playlistTitle: String = playlistDao().findTitleById(playlistId)?.value ?: UNKNOWN_TITLE
        return PlaylistSubtitle(playlistTitle, position, countInPlaylist)
    }

    suspend fun getPlaylist(id: PlaylistId): Playlist? = getPlaylistById(id)

    // Every playlist, in position order; a change to any playlist or item emits again
    fun getAllPlaylists(): Flow<List<Playlist>> =
        playlistDao().getPlaylistsWithPlaylistItemsFlow("").map { list -> list.map { it.playlist } }

    fun getPlaylistWithPlaylistItemsFlow(id: PlaylistId) =
        playlistDao().getPlaylistWithPlaylistItemsFlow(id)

    // Each item goes to the end of its own playlist, as addItemToPlaylist adds it
    suspend fun addPlaylistItems(items: List<PlaylistItem>) {
        items.forEach { addItemToPlaylist(it.playlistId, it) }
    }

    suspend fun getPlaylistTitle(id: PlaylistId): Title? =
        playlistDao().findTitleById(id)

    fun getPlaylistsWithPlaylistItemsFlow(query: String) =
        playlistDao().getPlaylistsWithPlaylistItemsFlow(query)

    // Flags an existing playlist as dirty and schedules a sync
    suspend fun markAsDirty(playlistId: PlaylistId) {
        // Status and syncedToServer are written back as just read, so only the dirty flag and
        // lastModified change; an unknown id does nothing and schedules no sync.
        getPlaylistById(playlistId)?.let { playlist ->
            playlistDao().updateSyncStatusById(
                id = playlistId,
                status = playlist.status,
                dirty = true,
                syncedToServer = playlist.syncedToServer,
                lastModified = OffsetDateTime.now(),
            )
            workScheduler.schedulePlaylistSync(WorkScheduler.Delay.LONG)
        }
    }

    fun playlistDao() = userDataDatabaseWrapper.database.playlistDao()

    fun playlistItemDao() = userDataDatabaseWrapper.database.playlistItemDao()

    suspend fun savePlaylistItemsOrder(items: List<PlaylistItem>) {
        // Positions follow list order, so [a, b, c] are saved at 0, 1, 2.
        playlistItemDao().updateAll(ArrayList(items.mapIndexed { index, item ->
            item.copy(position = index)
        }))

        // Only the first item's playlist is marked dirty; an empty list makes first() throw
        // NoSuchElementException after the empty update.
        markAsDirty(items.first().playlistId)
    }

    suspend fun savePlaylistOrder(list: ArrayList<Playlist>) {
        // Positions are set in place on the passed objects before saving; then each playlist is
        // marked dirty in turn, scheduling a sync for each.
        list.forEachIndexed { index, playlist ->
            playlist.position = index
        }
        playlistDao().updateAll(list)
        list.forEach { playlist ->
            markAsDirty(playlist.id)
        }
    }

    suspend fun updatePlaylistStatusToTrashed(id: PlaylistId) {
        // Marked dirty, so the sync sends the trashing before the clean-up removes the row.
        playlistDao().updateStatusById(id, AnnotationStatusType.TRASHED)
        markAsDirty(id)
    }

    /**
     * Copies every source item into the target through createPlaylistItem, each with a new id,
     * then marks only the target dirty; the source is untouched.
     */
    suspend fun addPlayListToPlayList(targetPlaylistId: PlaylistId, sourcePlaylistId: PlaylistId) {
        var position = playlistItemDao().getNextPositionByPlayListId(targetPlaylistId) ?: 0
        for (item in playlistItemDao().findAllByPlaylistId(sourcePlaylistId)) {
            playlistItemDao().insert(createPlaylistItem(targetPlaylistId, item))
            position++
        }
        markAsDirty(targetPlaylistId)
    }
}
