/*
 * Checks that a SavedPlayerState built from a two-item queue survives a JSON round trip unchanged.
 * It also checks that each queued MediaItem keeps its MIME type, document id and locale.
 */
package org.valnoria.ldsmusic.media

import androidx.media3.common.MimeTypes
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.media.documentId
import org.valnoria.media.locale

@RunWith(ProgramTestRunner::class)
class SavedPlayerStateTest {
    /**
     * Both VideoItems are turned into media3 MediaItems, and the documentId and locale read from
     * them are the imported extension properties.
     */
    private val queue = listOf(
        VideoItem("https://media.test/hymn-2.mp3", null, documentId = DocumentId("hymn-2"), locale = LegacyLocaleCode("eng")),
        VideoItem("https://media.test/hymn-5.mp3", null, documentId = DocumentId("hymn-5"), locale = LegacyLocaleCode("eng")),
    ).map { it.toMediaItem() }

    @Test
    fun pausedQueueIsSavedAndReadBackUnderTheSameFields() {
        // Built the way MediaService saves it on pause, read the way MainViewModel restores it.
        val documentIds = queue.mapNotNull { it.documentId?.let { documentId -> DocumentId(documentId) } }
        val current = queue[1]
        // currentMediaItemIndex is the current item's place among the saved ids: hymn-5 is second,
        // so the index is 1.
        val saved = SavedPlayerState(
            playbackPosition = 42_000L,
            duration = 180_000L,
            currentMediaItemIndex = documentIds.indexOfFirst { it.value == current.documentId },
            shuffleMode = true,
            repeatMode = 2,
            documentIds = documentIds,
            locale = current.locale?.let { LegacyLocaleCode(it) },
        )

        // The state is encoded with the explicit serializer and decoded with the reified one, so
        // both must agree on field names.
        val restored = Json.decodeFromString<SavedPlayerState>(Json.encodeToString(SavedPlayerState.serializer(), saved))

        assertEquals(saved, restored)
        assertEquals(listOf(DocumentId("hymn-2"), DocumentId("hymn-5")), restored.documentIds)
        assertEquals(1, restored.currentMediaItemIndex)
        assertEquals(LegacyLocaleCode("eng"), restored.locale)
    }

    @Test
    fun queuedItemCarriesItsTypeAndCatalogExtras() {
        val item = queue[0]

        // The .mp3 item is expected to carry audio/mpeg as its MIME type.
        assertEquals(MimeTypes.AUDIO_MPEG, item.localConfiguration?.mimeType)
        assertEquals("hymn-2", item.documentId)
        assertEquals("eng", item.locale)
    }
}
