/*
 * Writes an HttpLogLevel as its enum constant name and reads it back from a string. It is used for
 * DevInfoDto's httpLogLevel element.
 */
package org.valnoria.dev.library

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object HttpLogLevelSerializer : KSerializer<HttpLogLevel> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("HttpLogLevelSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): HttpLogLevel {
        return try {
            // An unknown or differently cased name makes valueOf throw. The exception is caught,
            // so decoding yields NONE instead of failing.
            HttpLogLevel.valueOf(decoder.decodeString())
        } catch (e: Exception) {
            HttpLogLevel.NONE
        }
    }

    override fun serialize(encoder: Encoder, value: HttpLogLevel) {
        encoder.encodeString(value.name)
    }
}
