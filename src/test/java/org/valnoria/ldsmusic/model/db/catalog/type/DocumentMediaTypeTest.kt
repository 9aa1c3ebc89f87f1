/*
 * Checks how DocumentMediaType maps to download item types, which type sorts first, which types
 * count as audio, and how legacy ItemMediaType values convert to media types. These are plain unit
 * tests with no test runner and no database.
 */
package org.valnoria.ldsmusic.model.db.catalog.type

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.valnoria.ldsmusic.model.db.converter.TypeConvertersKt
import org.valnoria.ldsmusic.model.db.types.DownloadItemType
import org.valnoria.ldsmusic.model.db.types.ItemMediaType

class DocumentMediaTypeTest {
    @Test
    fun audioTypesDownloadUnderTheirOwnStoredNameAndOthersAsUnknown() {
        // Every audio media type needs a DownloadItemType of the same name; a missing one fails
        // the first assertion of its round.
        DocumentMediaType.audioMediaTypes.forEach { type ->
            assertEquals(type.name, type.toDownloadItemType().name)
            // SMDownloadManager finds the media type of a queued download by this same name.
            assertEquals(type, DocumentMediaType.valueOf(type.toDownloadItemType().name))
        }
        // The non-audio types all collapse to DownloadItemType.UNKNOWN, so they cannot be told
        // apart after this mapping.
        listOf(DocumentMediaType.PDF, DocumentMediaType.MXL, DocumentMediaType.VIDEO, DocumentMediaType.UNKNOWN)
            .forEach { assertEquals(DownloadItemType.UNKNOWN, it.toDownloadItemType()) }
    }

    @Test
    fun vocalIsThePreferredAudioAndSheetsAreNoAudio() {
        val offered = listOf(DocumentMediaType.AUDIO_INSTRUMENTAL, DocumentMediaType.AUDIO_VOCAL_CHILDREN, DocumentMediaType.AUDIO_VOCAL)

        // A lower sort value means preferred, so minBy picks AUDIO_VOCAL out of the three offered
        // types.
        assertEquals(DocumentMediaType.AUDIO_VOCAL, offered.minBy { it.sort })
        assertTrue(DocumentMediaType.AUDIO_ACCOMPANIMENT_GUITAR.isAudioMediaType())
        assertFalse(DocumentMediaType.PDF.isAudioMediaType())
        // NO_AUDIO has to report false, just like the sheet music type above.
        assertFalse(DocumentMediaType.NO_AUDIO.isAudioMediaType())
    }

    @Test
    fun legacyItemTypesWithoutADocumentTypeFallBackToVocal() {
        // Spoken audio and words-and-music both fall back to AUDIO_VOCAL.
        assertEquals(DocumentMediaType.AUDIO_VOCAL, TypeConvertersKt.toDocumentMediaType(ItemMediaType.AUDIO_SPOKEN))
        assertEquals(DocumentMediaType.AUDIO_VOCAL, TypeConvertersKt.toDocumentMediaType(ItemMediaType.WORDS_AND_MUSIC_MP3))
        // Music-only is the one legacy case here that maps to instrumental instead of vocal.
        assertEquals(DocumentMediaType.AUDIO_INSTRUMENTAL, TypeConvertersKt.toDocumentMediaType(ItemMediaType.MUSIC_ONLY_MP3))
    }
}
