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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.model.data.LyricsSize
import org.valnoria.ldsmusic.model.data.MusicStyle
import org.valnoria.ldsmusic.model.datastore.DevicePreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.UserPreferenceDataSource
import org.valnoria.ldsmusic.model.prefs.MusicBackground

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val devicePreferenceDataSource = DevicePreferenceDataSource(application)
    private val settingsRepository = SettingsRepository(
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        devicePreferenceDataSource,
        UserPreferenceDataSource(application),
    )

    @Test
    fun settingsAreWrittenAndReadBack() = runBlocking {
        settingsRepository.setLyricsSizeAsync(lyricsSize = LyricsSize.Large)
        settingsRepository.setSheetMusicStyleAsync(musicStyle = MusicStyle.SAN_SERIF)
        settingsRepository.setSheetMusicBackground(musicBackground = MusicBackground.DARK)

        withTimeout(5_000) {
            assertEquals(LyricsSize.Large, settingsRepository.lyricsSizeFlow.first { it != LyricsSize.Default })
            assertEquals(MusicStyle.SAN_SERIF, settingsRepository.sheetMusicStyleFlow.first { it != MusicStyle.DEFAULT })
            assertEquals(MusicBackground.DARK, settingsRepository.sheetMusicBackgroundFlow.first { it != MusicBackground.DEVICE_DEFAULT })
        }
        // The other style setting keeps its default.
        assertEquals(MusicStyle.DEFAULT, settingsRepository.lyricsStyleFlow.first())

        // The fonts update time has a key of its own, apart from the styles update time.
        val fontsUpdated = OffsetDateTime.of(2026, 3, 1, 12, 0, 0, 0, ZoneOffset.UTC)
        settingsRepository.setLastFontsUpdateDateTimeAsync(fontsUpdated)

        withTimeout(5_000) {
            assertEquals(fontsUpdated.toInstant(), devicePreferenceDataSource.lastFontsUpdateDateTimePref.flow.first { it != null }?.toInstant())
        }
        assertNull(devicePreferenceDataSource.lastStylesUpdateDateTimePref.flow.first())
    }
}
