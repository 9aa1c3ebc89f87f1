/*
 * Converts DevInfoDto to and from a three-element structure: expireTs as a Long, devModeEnabled as
 * a Boolean, and httpLogLevel, which is delegated to HttpLogLevelSerializer. The descriptor fixes
 * element indices 0 to 2, and both deserialize and serialize address elements by those indices.
 * While decoding, each element that appears sets one bit in a mask, and the mask is checked after
 * the structure ends. The suppression lets this file use internal library helpers such as
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.valnoria.dev.library

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DevInfoDtoSerializer : GeneratedSerializer<DevInfoDto> {
    /**
     * Element order fixes the indices used below, and the element names are the keys a format such
     * as Json reads and writes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("org.valnoria.dev.library.DevInfoDto", this, 3).apply {
        addElement("expireTs", isOptional = false)
        addElement("devModeEnabled", isOptional = false)
        // Only httpLogLevel may be absent from the input.
        addElement("httpLogLevel", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Long.serializer(), Boolean.serializer(), HttpLogLevelSerializer)
    }

    override fun deserialize(decoder: Decoder): DevInfoDto {
        val beginStructure = decoder.beginStructure(descriptor)
        var expireTs = 0L
        var devModeEnabled = false
        var httpLogLevel: HttpLogLevel? = null
        var shouldDecode = true
        // Mask of decoded elements: 1 is expireTs, 2 is devModeEnabled and 4 is httpLogLevel. For
        // example, input with only expireTs and httpLogLevel gives 1 or 4 = 5.
        var bitCounter = 0
        while (shouldDecode) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            // -1 is the decoder's signal that no elements remain.
            if (decodeElementIndex == -1) {
                shouldDecode = false
            } else if (decodeElementIndex == 0) {
                expireTs = beginStructure.decodeLongElement(descriptor, 0)
                bitCounter = bitCounter or 1
            } else if (decodeElementIndex == 1) {
                devModeEnabled = beginStructure.decodeBooleanElement(descriptor, 1)
                bitCounter = bitCounter or 2
            } else if (decodeElementIndex == 2) {
                bitCounter = bitCounter or 4
                httpLogLevel = beginStructure.decodeSerializableElement(descriptor, 2, HttpLogLevelSerializer, httpLogLevel)
            } else {
                // Any index the descriptor does not define aborts decoding.
                throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // expireTs and devModeEnabled are required; httpLogLevel falls back to NONE
        if (bitCounter and 3 != 3) {
            // For example, a mask of 5 gives 5 and 3 = 1, so devModeEnabled is reported missing.
            throwMissingFieldException(bitCounter, 3, descriptor)
        }
        // For example, a mask of 3 (httpLogLevel never seen) yields NONE.
        return DevInfoDto(expireTs, devModeEnabled, if (bitCounter and 4 == 0) HttpLogLevel.NONE else httpLogLevel ?: HttpLogLevel.NONE)
    }

    override fun serialize(encoder: Encoder, value: DevInfoDto) {
        val self = value
        val output = encoder.beginStructure(descriptor)
        val serialDesc = descriptor
        output.encodeLongElement(serialDesc, 0, self.expireTs)
        val serialDesc2 = descriptor
        output.encodeBooleanElement(serialDesc2, 1, self.devModeEnabled)
        // NONE is written only when the encoder is set to encode defaults. Otherwise it is
        // omitted, and deserialize restores it as NONE.
        if (output.shouldEncodeElementDefault(descriptor, 2) || self.httpLogLevel != HttpLogLevel.NONE) {
            output.encodeSerializableElement(descriptor, 2, HttpLogLevelSerializer, self.httpLogLevel)
        }
        output.endStructure(descriptor)
    }

}
