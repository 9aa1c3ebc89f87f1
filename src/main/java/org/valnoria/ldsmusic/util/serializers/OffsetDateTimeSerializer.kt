/*
 * Converts OffsetDateTime to and from a single string with kotlinx.serialization, keeping the
 * offset so that reading back gives the same instant and offset.
 */
package org.valnoria.ldsmusic.util.serializers

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes and reads an OffsetDateTime as an ISO-8601 string with its offset, as the sync request
 * writes clientTime.
 */
object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {
    /**
     * The STRING kind lets formats such as JSON write the value as a plain string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("OffsetDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: OffsetDateTime) {
        // ISO_OFFSET_DATE_TIME always writes the offset. A value in UTC is written with Z.
        encoder.encodeString(value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    }

    /**
     * Text without an offset, or text that is malformed, makes parse throw DateTimeParseException
     * rather than return a value.
     */
    override fun deserialize(decoder: Decoder): OffsetDateTime =
        OffsetDateTime.parse(decoder.decodeString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}
