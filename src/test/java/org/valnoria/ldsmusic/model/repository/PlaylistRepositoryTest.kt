/*
 * Drives PlaylistRepository with an Analytics object that records event names into a list. A
 * content server is started because TestContent is built against a base URL, and TestWorkManager
 * is installed because marking a playlist dirty schedules sync work. The single test creates a
 * playlist, adds two songs, and checks their order and positions, the dirty flag, the logged
 * events and the playlist list.
 */
package org.valnoria.ldsmusic.model.repository

import org.valnoria.ldsmusic.model.db.userdata.playlistSong
import org.valnoria.ldsmusic.TestContent
import org.valnoria.ldsmusic.TestStorage
import android.app.Application
import androidx.work.WorkManager
import java.util.LinkedHashMap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.stubs.content.ContentServer

/**
 * Playlists through PlaylistRepository on the real userdata.db, opened by UserDataDatabaseWrapper.
 */
@RunWith(ProgramTestRunner::class)
class PlaylistRepositoryTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    /**
     * Collects the names from both logEvent overloads; logLastEvent and logScreen record nothing.
     */
    private val loggedEvents = mutableListOf<String>()
    private val analytics = object : Analytics {
        override fun logEvent(name: String) { loggedEvents += name }
        override fun logEvent(name: String, params: MutableMap<Any?, Any?>) { loggedEvents += name }
        override fun logLastEvent(params: LinkedHashMap<Any?, Any?>) {}
        override fun logScreen(name: String) {}
    }
    // The catalog service is built against the content server's address; no call reaches it here
    private val server = ContentServer().start()
    private val storage = TestStorage(application)
    private val content = TestContent(storage, server.baseUrl)
    /**
     * Uses the wrapper and work scheduler of TestContent, so its writes go to the same database
     * that close shuts.
     */
    private val playlistRepository = PlaylistRepository(content.userDataDatabaseWrapper, analytics, content.workScheduler)

    /**
     * init runs after the field initializers above, so the repository is built before WorkManager
     * is installed; only the calls made in the test need it.
     */
    init {
        // markAsDirty schedules a playlist sync through WorkManager
        TestWorkManager.install(application)
    }

    @After
    fun close() {
        // Teardown undoes the setup in reverse: WorkManager, the database, the storage, then the
        // server.
        TestWorkManager.uninstall()
        content.userDataDatabaseWrapper.closeDatabase()
        storage.close()
        server.close()
    }

    @Test
    fun createdPlaylistTakesSongsInOrderAndIsMarkedForSync() = runBlocking {
        // Returns the new playlist's id, which every later call uses.
        val playlistId = playlistRepository.createNewPlaylist("Sunday", "Hymns for Sunday")

        // Each add logs one event and takes the next position.
        playlistRepository.addItemToPlaylist(playlistId, playlistSong(playlistId, "doc-1", "First"))
        playlistRepository.addItemToPlaylist(playlistId, playlistSong(playlistId, "doc-2", "Second"))

        val playlist = playlistRepository.getPlaylistWithPlaylistItemsFlow(playlistId).first()!!
        assertEquals("Sunday", playlist.playlist.title.value)
        // Order comes from positions, not from the order of the returned list.
        assertEquals(listOf("doc-1", "doc-2"), playlist.playlistItems.sortedBy { it.position }.map { it.documentId.value })
        // An empty playlist reads its next position as 1 (MAX(position) + 1 of no rows)
        assertEquals(listOf(1, 2), playlist.playlistItems.map { it.position }.sorted())
        // After the changes the playlist is dirty, which marks it for sync.
        assertTrue(playlistRepository.getPlaylistById(playlistId)!!.dirty)
        // Creating the playlist logs no event here; only the two adds are recorded.
        assertEquals(listOf("Playlist Item Added", "Playlist Item Added"), loggedEvents)
        // getAllPlaylists is a flow, and first() reads its current list.
        assertEquals(listOf("Sunday"), playlistRepository.getAllPlaylists().first().map { it.title.value })
    }
}
