package org.valnoria.ldsmusic.model.repository

import android.app.Application
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.media.SavedPlayerState
import org.valnoria.ldsmusic.model.data.LyricsSize
import org.valnoria.ldsmusic.model.data.MusicStyle
import org.valnoria.ldsmusic.model.datastore.DevicePreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.UserPreferenceDataSource
import org.valnoria.ldsmusic.model.prefs.MusicBackground

/**
 * The repository's setters write in its scope and return at once. The test awaits those writes
 * (the scope's children) before reading: a DataStore read made while a write is under way can
 * take the write's version with the old value, and the flow then never sends the new one.
 */
@RunWith(ProgramTestRunner::class)
class SettingsRepositoryTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val devicePreferenceDataSource = DevicePreferenceDataSource(application)
    private val writes = SupervisorJob()
    private val settingsRepository = SettingsRepository(
        CoroutineScope(writes + Dispatchers.IO),
        devicePreferenceDataSource,
        UserPreferenceDataSource(application),
    )

    @Test
    fun settingsAndSavedPlayerStateAreWrittenAndReadBack() = runBlocking {
        settingsRepository.setLyricsSizeAsync(lyricsSize = LyricsSize.Large)
        settingsRepository.setSheetMusicStyleAsync(musicStyle = MusicStyle.SAN_SERIF)
        settingsRepository.setSheetMusicBackground(musicBackground = MusicBackground.DARK)

        awaitWrites()
        assertEquals(LyricsSize.Large, settingsRepository.lyricsSizeFlow.first())
        assertEquals(MusicStyle.SAN_SERIF, settingsRepository.sheetMusicStyleFlow.first())
        assertEquals(MusicBackground.DARK, settingsRepository.sheetMusicBackgroundFlow.first())
        // The other style setting keeps its default.
        assertEquals(MusicStyle.DEFAULT, settingsRepository.lyricsStyleFlow.first())

        // The fonts update time has a key of its own, apart from the styles update time.
        val fontsUpdated = OffsetDateTime.of(2026, 3, 1, 12, 0, 0, 0, ZoneOffset.UTC)
        settingsRepository.setLastFontsUpdateDateTimeAsync(fontsUpdated)

        awaitWrites()
        assertEquals(fontsUpdated.toInstant(), devicePreferenceDataSource.lastFontsUpdateDateTimePref.flow.first()?.toInstant())
        assertNull(devicePreferenceDataSource.lastStylesUpdateDateTimePref.flow.first())

        // The player's saved state is read back under the field names it was written with.
        val saved = SavedPlayerState(
            playbackPosition = 42_000L,
            duration = 180_000L,
            currentMediaItemIndex = 1,
            shuffleMode = false,
            repeatMode = 1,
            documentIds = listOf(DocumentId("hymn-2"), DocumentId("hymn-5")),
            locale = LegacyLocaleCode("eng"),
        )
        settingsRepository.setSavedPlayerStatePref(Json.encodeToString(SavedPlayerState.serializer(), saved))
        awaitWrites()
        assertEquals(saved, Json.decodeFromString(SavedPlayerState.serializer(), settingsRepository.getSavedPlayerStatePref()))

        // An empty string clears it.
        settingsRepository.setSavedPlayerStatePref("")
        awaitWrites()
        assertEquals("", settingsRepository.getSavedPlayerStatePref())
    }

    private suspend fun awaitWrites() = withTimeout(5_000) { writes.children.forEach { it.join() } }
}
