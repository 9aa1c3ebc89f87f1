package org.valnoria.mobile.r8

import okhttp3.MediaType
import java.util.Locale
import kotlin.random.Random

private const val UnicodeReplacementChar: Char = '\uFFFD'
private const val HighSurrogateOffset: Int = 0xD7C0
private const val LowSurrogateOffset: Int = 0xDC00

 internal fun commonToUtf8String(array: ByteArray, beginIndex: Int, endIndex: Int): String {
    // Rejects a negative start, an end past the array, or an inverted range before any byte is
    // read, so the loop never indexes out of bounds.
    if (beginIndex < 0 || endIndex > array.size || beginIndex > endIndex) {
        throw IndexOutOfBoundsException("size=${array.size} beginIndex=$beginIndex endIndex=$endIndex")
    }
    var i: Int = beginIndex
    // Sized to the byte count. Every branch emits at most one char per byte consumed, and a 4-byte
    // sequence emits two chars, so length never exceeds this.
    val chars = CharArray(endIndex - beginIndex)
    var length = 0
    while (i < endIndex) {
        val c = array[i].toInt()
        when {
            c >= 0 -> {
                chars[length++] = c.toChar()
                i++

                // fast-path consumer of ASCII (one byte codepoints)
                while (i < endIndex) {
                    val current = array[i].toInt()
                    if (current >= 0) {
                        chars[length++] = current.toChar()
                        i++
                    } else {
                        break
                    }
                }
            }
            // Bytes are signed, so lead bytes 0xC0..0xDF are -64..-33, and shifting right by 5
            // gives -2. This is the 110xxxxx two-byte lead.
            c shr 5 == -0x2 -> {
                // A two-byte lead in the last position becomes one replacement char and ends
                // decoding.
                if (endIndex <= i + 1) {
                    chars[length++] = UnicodeReplacementChar
                    break
                }
                val d = array[i + 1].toInt()
                when {
                    d and 0xc0 != 0x80 -> {
                        chars[length++] = UnicodeReplacementChar
                        i += 1
                    }
                    else -> {
                        // The xor cancels the sign-extended lead bits and both prefixes. For C3
                        // A9: 0xFFFFF0C0 xor 0xFFFFFFA9 = 0xF69, and 0xF69 xor 0xF80 = 0xE9 (é).
                        val codePoint = c shl 6 xor d xor 0xf80
                        when {
                            // Leads 0xC0 and 0xC1 give values below 0x80. These are overlong
                            // encodings of ASCII.
                            codePoint < 0x80 -> {
                                // Malformed utf8
                                chars[length++] = UnicodeReplacementChar
                            }
                            else -> {
                                // Valid 2 byte utf8 sequence
                                chars[length++] = codePoint.toChar()
                            }
                        }
                        i += 2
                    }
                }
            }
            c shr 4 == -0x2 -> {
                // Truncated three-byte sequence: skip the lead and any continuation bytes that are
                // present, emitting a single replacement char for the whole group.
                if (endIndex <= i + 2) {
                    chars[length++] = UnicodeReplacementChar
                    i += 1
                    if (endIndex <= i || (array[i].toInt() and 0xC0) != 0x80) continue // i goes past consumed bytes and must not be incremented again
                    i += 1
                    if (endIndex <= i || (array[i].toInt() and 0xC0) != 0x80) continue // i goes past consumed bytes and must not be incremented again
                    i += 1
                    continue // There wasn't a third byte and that's OK, don't consume it
                }
                val d = array[i + 1].toInt()
                if (d and 0xc0 != 0x80) {
                    chars[length++] = UnicodeReplacementChar
                    i += 1
                    continue // i goes past consumed bytes and must not be incremented again
                }
                val e = array[i + 2].toInt()
                when {
                    e and 0xc0 != 0x80 -> {
                        chars[length++] = UnicodeReplacementChar
                        i += 2
                    }
                    else -> {
                        // Same cancellation trick as the two-byte case. The constant removes the
                        // sign extension of c, d and e together with the 1110 and 10 prefixes.
                        val codePoint = c shl 12 xor (d shl 6) xor (e xor 0xfffe1f80.toInt())
                        when {
                            codePoint < 0x800 -> {
                                // Malformed utf8
                                chars[length++] = UnicodeReplacementChar
                            }
                            // UTF-16 surrogate values cannot be encoded code points.
                            codePoint in 0xd800..0xdfff -> {
                                // Reserved and unlikely to appear
                                chars[length++] = UnicodeReplacementChar
                            }
                            else -> {
                                // Valid 3 byte utf8 sequence
                                chars[length++] = codePoint.toChar()
                            }
                        }
                        i += 3
                    }
                }
            }
            c shr 3 == -0x2 -> {
                // Truncated four-byte sequence: skip at most the lead and two continuation bytes,
                // emitting one replacement char.
                if (endIndex <= i + 3) {
                    chars[length++] = UnicodeReplacementChar
                    i += 1
                    if (endIndex <= i || (array[i].toInt() and 0xC0) != 0x80) continue // i goes past consumed bytes and must not be incremented again
                    i += 1
                    if (endIndex <= i || (array[i].toInt() and 0xC0) != 0x80) continue // i goes past consumed bytes and must not be incremented again
                    i += 1
                    continue // There wasn't a fourth byte and that's OK, don't consume it
                }
                val d = array[i + 1].toInt()
                if (d and 0xc0 != 0x80) {
                    chars[length++] = UnicodeReplacementChar
                    i += 1
                    continue // i goes past consumed bytes and must not be incremented again
                }
                val e = array[i + 2].toInt()
                if (e and 0xc0 != 0x80) {
                    chars[length++] = UnicodeReplacementChar
                    i += 2
                    continue // i goes past consumed bytes and must not be incremented again
                }
                val f = array[i + 3].toInt()
                when {
                    f and 0xc0 != 0x80 -> {
                        chars[length++] = UnicodeReplacementChar
                        i += 3
                    }
                    else -> {
                        val codePoint = (c shl 18
                                xor (d shl 12)
                                xor (e shl 6)
                                xor (f xor 0x381f80))
                        when {
                            // Leads 0xF5..0xF7 pass the prefix test but encode values above the
                            // Unicode range.
                            codePoint > 0x10ffff -> {
                                // Malformed utf8: greater than the unicode range
                                chars[length++] = UnicodeReplacementChar
                            }
                            codePoint in 0xd800..0xdfff -> {
                                // Malformed utf8: reserved utf16 code points
                                chars[length++] = UnicodeReplacementChar
                            }
                            // Overlong form of a value that fits in three bytes.
                            codePoint < 0x10000 -> {
                                // Malformed utf8: large 4 byte code point for one character
                                chars[length++] = UnicodeReplacementChar
                            }
                            else -> {
                                when (codePoint) {
                                    0xfffd -> {
                                        // Already replaced this shape of unknown
                                        chars[length++] = UnicodeReplacementChar
                                    }
                                    else -> {
                                        // Valid 4 byte utf8 sequence
                                        val high = ((codePoint ushr 10) + HighSurrogateOffset).toChar()
                                        // For U+1F600: 0x200 + 0xDC00 = 0xDE00, the second half of
                                        // the pair.
                                        val low = ((codePoint and 0x3ff) + LowSurrogateOffset).toChar()
                                        chars[length++] = high
                                        chars[length++] = low
                                    }
                                }
                            }
                        }
                        i += 4
                    }
                }
            }
            else -> {
                // Stray continuation bytes (10xxxxxx) and leads 0xF8..0xFF each become one
                // replacement char and consume one byte.
                chars[length++] = UnicodeReplacementChar
                i++
            }
        }
    }
    // Only the filled prefix is returned, because invalid input leaves the array partly unused.
    return chars.concatToString(0, length)
}

/**
 * Returns a media type for [this].
 *
 * @throws IllegalArgumentException if this is not a well-formed media type.
 */
@JvmName("get")
public fun String.parseMediaType(): MediaType {
    val typeSubtype = MediaType.TYPE_SUBTYPE.matcher(this)
    // lookingAt only needs the type/subtype at the start. Everything after it is parsed as
    // parameters below.
    require(typeSubtype.lookingAt()) { "No subtype found for: \"$this\"" }
    // Locale.US keeps lowercasing independent of the device locale; the Turkish dotless i is one
    // case it avoids.
    val type = typeSubtype.group(1).lowercase(Locale.US)
    val subtype = typeSubtype.group(2).lowercase(Locale.US)
    val parameterNamesAndValues = mutableListOf<String>()
    val parameter = MediaType.PARAMETER.matcher(this)
    var s = typeSubtype.end()
    while (s < length) {
        parameter.region(s, length)
        require(parameter.lookingAt()) {
            "Parameter is not formatted correctly: \"${substring(s)}\" for: \"$this\""
        }
        val name = parameter.group(1)
        // A match without a name is skipped and records no pair.
        if (name == null) {
            s = parameter.end()
            continue
        }
        val token = parameter.group(2)
        val value = when {
            token != null -> {
                // Value is a token. Strip optional quotes if there are any.
                if (token.startsWith("'") && token.endsWith("'") && token.length > 2) {
                    token.substring(1, token.length - 1)
                } else {
                    token
                }
            }
            else -> {
                // Value is a quoted-string.
                parameter.group(3)
            }
        }
        // Names and values are interleaved: even indices hold names, odd indices hold values.
        parameterNamesAndValues.add(name)
        parameterNamesAndValues.add(value)
        s = parameter.end()
    }
    return MediaType(this, type, subtype, parameterNamesAndValues.toTypedArray())
}

public fun IntRange.nextInt(): Int {
    // An empty range such as 3..2 fails here instead of inside Random.
    if (isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $this")
    return when {
        // The bound is exclusive, so last + 1 is only safe below Int.MAX_VALUE.
        last < Int.MAX_VALUE -> Random.nextInt(first, last + 1)
        // Shift the range down by one and back up. For 5..Int.MAX_VALUE this is nextInt(4,
        // MAX_VALUE) + 1.
        first > Int.MIN_VALUE -> Random.nextInt(first - 1, last) + 1
        else -> Random.nextInt()
    }
}

@JvmName("parse")
public fun String.parseMediaTypeOrNull(): MediaType? {
    // Only IllegalArgumentException becomes null. Any other exception still propagates.
    return try {
        parseMediaType()
    } catch (ignored: IllegalArgumentException) {
        null
    }
}
