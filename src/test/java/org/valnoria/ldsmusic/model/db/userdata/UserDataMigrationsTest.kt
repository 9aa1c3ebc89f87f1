/*
 * Builds a version 8 userdata.db by hand, with its tables, index and rows, then opens it through
 * the app's own wrapper so the migrations run and Room checks the resulting schema. The assertions
 * check that the playlist and both items survive, that the old sqi locale comes out as alb, and
 * that the media type AUDIO_CASSETTE comes out as UNKNOWN.
 */
package org.valnoria.ldsmusic.model.db.userdata

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.TestContent
import org.valnoria.ldsmusic.TestStorage
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.model.db.app.installOldDatabase

@RunWith(ProgramTestRunner::class)
class UserDataMigrationsTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    /**
     * No catalog is installed; only the user data database is used.
     */
    private val storage = TestStorage(application)

    @After
    fun close() = storage.close()

    /**
     * installOldDatabase must run before TestContent opens the wrapper, so the file is already at
     * version 8 when the migrations read it.
     */
    @Test
    fun aPlaylistOfVersion8OpensInTheCurrentVersionWithItsSongs() = runBlocking {
        // userdata.db as version 8 left it: a playlist with an Albanian song ("sqi" before the locale mapping) and one of a media type no longer known
        installOldDatabase(
            application, UserDataDatabaseWrapper.DATABASE_NAME, 8,
            "CREATE TABLE `Playlist` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `created` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `status` TEXT NOT NULL, `dirty` INTEGER NOT NULL, `syncedToServer` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE `PlaylistItem` (`id` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `songTitle` TEXT NOT NULL, `bookTitle` TEXT, `documentId` TEXT NOT NULL, `isoCode` TEXT NOT NULL, `assetId` TEXT, `mediaType` TEXT, `url` TEXT, `position` INTEGER NOT NULL, `imageRenditions` TEXT, `imageAssetId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`playlistId`) REFERENCES `Playlist`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)",
            "CREATE INDEX `index_PlaylistItem_playlistId` ON `PlaylistItem` (`playlistId`)",
            "INSERT INTO Playlist VALUES ('p-1', 'Sunday', '', '2024-05-01T10:00Z', '2024-05-01T10:00Z', 'ACTIVE', 0, 1, 0)",
            "INSERT INTO PlaylistItem VALUES ('i-1', 'p-1', 'Kënga', NULL, 'doc-1', 'sqi', NULL, 'AUDIO_VOCAL', NULL, 0, NULL, NULL)",
            "INSERT INTO PlaylistItem VALUES ('i-2', 'p-1', 'Song', NULL, 'doc-2', 'eng', NULL, 'AUDIO_CASSETTE', NULL, 1, NULL, NULL)",
        )

        // The program's own opener: the migrations' chain, then Room's check of the schema they left
        val playlist = TestContent(storage, "http://localhost/").userDataDatabaseWrapper.database
            .playlistDao().getPlaylistWithPlaylistItemsFlow(PlaylistId("p-1")).first()!!

        // The playlist row keeps its title through every migration step.
        assertEquals("Sunday", playlist.playlist.title.value)
        // Sorted by position, i-1 (position 0) comes before i-2 (position 1); the values of the
        // old isoCode and mediaType columns come back as locale and documentMediaType.
        assertEquals(
            listOf("doc-1 alb AUDIO_VOCAL", "doc-2 eng UNKNOWN"),
            playlist.playlistItems.sortedBy { it.position }.map { "${it.documentId.value} ${it.locale.value} ${it.documentMediaType}" },
        )
    }
}
