/*
 * Runs the playlist and playlist-item DAOs of UserDataDatabase directly, on a Room database built
 * from the app context under the name userdata.db. One test creates, renames, reorders and trashes
 * a playlist and checks that its items stay; the other checks that deleting a playlist removes its
 * items. The file-level playlistSong helper builds English vocal-audio items and is shared with
 * the repository tests.
 */
package org.valnoria.ldsmusic.model.db.userdata

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.types.AnnotationStatusType
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem

@RunWith(ProgramTestRunner::class)
class UserDataDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Built with databaseBuilder, not in memory, and without migrations, so a new file is created
     * with the current schema.
     */
    private val database = Room.databaseBuilder(context, UserDataDatabase::class.java, "userdata.db").build()

    @After
    fun close() = database.close()

    /**
     * Replaces the position of the item that playlistSong builds, which the helper does not set.
     */
    private fun item(playlist: Playlist, documentId: String, position: Int) = playlistSong(playlist.id, documentId).copy(position = position)

    @Test
    fun playlistsAreCreatedRenamedReorderedAndTrashedInUserdataDb() = runBlocking {
        val playlistDao = database.playlistDao()
        val itemDao = database.playlistItemDao()
        // The id is set when the Playlist is built, since the test reads playlist.id and does not
        // use any result of insert.
        val playlist = Playlist(title = Title("Sunday"), description = "", position = 0)
        playlistDao.insert(playlist)
        itemDao.insert(item(playlist, "a", 0))
        itemDao.insert(item(playlist, "b", 1))

        // Title and description are updated together by id.
        playlistDao.updateDetailsById(playlist.id, Title("Sunday hymns"), "for the choir")
        assertEquals(Title("Sunday hymns"), playlistDao.findTitleById(playlist.id))

        // Reverses the stored order and renumbers the positions from 0, so b gets 0 and a gets 1.
        val reordered = itemDao.findAllByPlaylistId(playlist.id).reversed()
            .mapIndexed { index, item -> item.copy(position = index) }
        // updateAll takes an ArrayList, so the reordered list is copied into one.
        itemDao.updateAll(ArrayList(reordered))
        // Items come back in position order, which is why b now comes first.
        assertEquals(listOf("b", "a"), itemDao.findAllByPlaylistId(playlist.id).map { it.documentId.value })
        // With positions 0 and 1 stored, the next free position is 2.
        assertEquals(2, itemDao.getNextPositionByPlayListId(playlist.id))
        // An item matches on playlist, document, locale and media type together; a was added as
        // English vocal audio by playlistSong.
        assertTrue(itemDao.checkIfItemExistsInPlaylist(playlist.id, DocumentId("a"), LegacyLocaleCode("eng"), DocumentMediaType.AUDIO_VOCAL))

        // Trashing changes only the status: the playlist row and its items stay in place.
        playlistDao.updateStatusById(playlist.id, AnnotationStatusType.TRASHED)
        val stored = playlistDao.getPlaylistWithPlaylistItemsFlow(playlist.id).first()!!
        assertEquals(AnnotationStatusType.TRASHED, stored.playlist.status)
        // Both items stay attached to the trashed playlist.
        assertEquals(2, stored.playlistItems.size)
        // The single playlist is now trashed, so the check for only trashed playlists returns
        // true.
        assertTrue(playlistDao.verifyOnlyTrashedPlaylists(AnnotationStatusType.TRASHED))
    }

    @Test
    fun deletingAPlaylistDeletesItsItems() = runBlocking {
        val playlist = Playlist(title = Title("Gone"), description = "", position = 0)
        database.playlistDao().insert(playlist)
        database.playlistItemDao().insert(item(playlist, "a", 0))

        // Only the playlist is deleted here; the count below checks that its items go with it.
        database.playlistDao().delete(playlist.id)

        assertEquals(0, database.playlistItemDao().findCountById(playlist.id))
    }
}

/** A playlist's entry of the English song [documentId] in its vocal audio (as the playlist tests add songs). */
fun playlistSong(playlistId: PlaylistId, documentId: String, title: String = "Song $documentId") = PlaylistItem(
    playlistId = playlistId,
    documentTitle = DocumentTitle(title),
    publicationName = null,
    documentId = DocumentId(documentId),
    locale = LegacyLocaleCode("eng"),
    assetId = null,
    documentMediaType = DocumentMediaType.AUDIO_VOCAL,
    sourceUri = null,
    imageRenditions = null,
    imageAsset = null,
)
