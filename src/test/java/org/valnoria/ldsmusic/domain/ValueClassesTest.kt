/*
 * Checks the JSON forms of the domain id value classes and of two stored status enums.
 */
package org.valnoria.ldsmusic.domain

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.valnoria.ldsmusic.model.db.types.AnnotationStatusType
import org.valnoria.ldsmusic.model.db.types.ShareStatusType

class ValueClassesTest {
    @Test
    fun idsSerializeAsTheirBareString() {
        // An id encodes as a bare JSON string, not as an object with a value field.
        assertEquals("\"hymn-2\"", Json.encodeToString(DocumentId.serializer(), DocumentId("hymn-2")))
        assertEquals(PublicationId("hymns"), Json.decodeFromString(PublicationId.serializer(), "\"hymns\""))
    }

    @Test(expected = SerializationException::class)
    fun playlistStatusesAreReadByTheirStoredNameOnly() {
        assertEquals(AnnotationStatusType.TRASHED, Json.decodeFromString(AnnotationStatusType.serializer(), "\"TRASHED\""))
        assertEquals(ShareStatusType.SHARED_WITH_ME, Json.decodeFromString(ShareStatusType.serializer(), "\"SHARED_WITH_ME\""))
        // CREATED is not a ShareStatusType name, so this decode is the one expected to throw the
        // SerializationException the test declares.
        Json.decodeFromString(ShareStatusType.serializer(), "\"CREATED\"")
    }
}
