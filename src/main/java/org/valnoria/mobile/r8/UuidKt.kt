/*
 * Restricts serializers to the JSON format and helps write hex text: it checks that a hyphen sits
 * at an index and writes chosen bytes of a long as lowercase hex digits.
 */
package org.valnoria.mobile.r8

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlin.text.BYTE_TO_LOWER_CASE_HEX_DIGITS

public fun `_access$verify`(encoder: Encoder) {
    if (encoder !is JsonEncoder) throw IllegalStateException(
        "This serializer can be used only with Json format." +
                "Expected Encoder to be JsonEncoder, got ${encoder::class}"
    )
}

/**
 * Returns this same decoder cast to JsonDecoder, or throws IllegalStateException.
 */
public fun Decoder.asJsonDecoder(): JsonDecoder =
    this as? JsonDecoder ?: throw IllegalStateException(
        "This serializer can be used only with Json format."
                + "Expected Decoder to be JsonDecoder, got ${this::class}"
    )

internal fun checkHyphenAt(startIndex: Int, string: String) {
    require(string[startIndex] == '-') { "Expected '-' (hyphen) at index $startIndex, but was '${string[startIndex]}'" }
}

internal fun formatBytesInto(
    source: Long,
    dst: ByteArray,
    dstOffset: Int,
    startIndex: Int,
    endExclusive: Int,
) {
    val chars = BYTE_TO_LOWER_CASE_HEX_DIGITS
    var dstOffset = dstOffset
    // Byte positions are counted from the most significant byte of the long
    for (i in 7 - startIndex downTo 8 - endExclusive) {
        val occurrence = (source shr (i * 8) and 0xFF).toInt()
        // Each table entry holds the first digit in its high byte and the second in its low byte.
        val firstDigit = chars[occurrence] shr 8
        val secondDigit = chars[occurrence] and 0xFF
        dst[dstOffset++] = firstDigit.toByte()
        dst[dstOffset++] = secondDigit.toByte()
    }
}
