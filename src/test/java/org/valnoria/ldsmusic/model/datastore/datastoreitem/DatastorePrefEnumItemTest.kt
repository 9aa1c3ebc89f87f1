/*
 * Checks the enum preference item over a real preferences DataStore. It stores the constant's
 * name, and it reads MusicPdf for a name that matches no SongTab or once the value is cleared.
 */
package org.valnoria.ldsmusic.model.datastore.datastoreitem

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.valnoria.ldsmusic.ux.songs.SongTab

@RunWith(ProgramTestRunner::class)
class DatastorePrefEnumItemTest {
    private val key = stringPreferencesKey("songTab")
    /**
     * Each test instance gets a new temporary folder, so no stored value carries over between
     * cases.
     */
    private val dataStore = PreferenceDataStoreFactory.create {
        Files.createTempDirectory("prefs").resolve("device.preferences_pb").toFile()
    }
    private val item = DatastorePrefItem.createEnum(dataStore, key) { SongTab.Default }

    @Test
    fun storesTheNameAndReadsUnknownOrClearedNamesAsTheDefault() = runBlocking {
        item.setValue(SongTab.Lyrics)
        assertEquals("Lyrics", dataStore.data.first()[key])
        assertEquals(SongTab.Lyrics, item.flow.first())

        dataStore.edit { it[key] = "Video" }
        assertEquals(SongTab.MusicPdf, item.flow.first())

        // A non-default value is set first, so clearing it shows a real change back to MusicPdf.
        item.setValue(SongTab.MusicResizable)
        item.setValue(null)
        assertEquals(SongTab.MusicPdf, item.flow.first())
    }
}
