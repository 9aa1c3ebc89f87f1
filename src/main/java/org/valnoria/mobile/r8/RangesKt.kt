/*
 * Collects standalone helpers: clamping numbers into bounds, mapping protocol names to OkHttp
 * Protocol values, building integer ranges and progressions, and reporting polymorphic subtypes
 * that are not registered. The functions share no state, so they can be called in any order.
 */
package org.valnoria.mobile.r8

import java.io.IOException
import kotlin.jvm.internal.TypeIntrinsics
import kotlinx.coroutines.flow.first
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.EnumsKt
import okhttp3.Protocol
import okhttp3.logging.Utf8Kt
import kotlin.ranges.ClosedFloatRange

public fun Float.coerceIn(range: ClosedFloatRange): Comparable<Float> {
    val start = range.start
    val endInclusive = range.endInclusive
    // The negated comparison also rejects a range with a NaN bound, since any comparison with NaN
    // is false; for example, 5f in 0f..3f yields 3f.
    if (!(start <= endInclusive)) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    return when {
        this < start -> start
        this > endInclusive -> endInclusive
        else -> this
    }
}
public fun findPolymorphicSerializer(
    serializer: AbstractPolymorphicSerializer<*>,
    decoder: CompositeDecoder,
    klassName: String?
): KSerializer<*> {
    decoder.serializersModule
    serializer.baseClass
    TypeIntrinsics.isFunctionOfArity(1, null)
    // Reports the class name as unregistered for the base class; the throw below is reached only
    // if this call returns.
    EnumsKt.throwSubtypeNotRegistered(klassName, serializer.baseClass)
    throw NullPointerException()
}
public fun findPolymorphicSerializer(
    serializer: AbstractPolymorphicSerializer<*>,
    encoder: Utf8Kt,
    value: Any
): KSerializer<*> {
    encoder.serializersModule
    if (serializer.baseClass.isInstance(value)) {
        TypeIntrinsics.isFunctionOfArity(1, null)
    }
    val valueClass = value::class
    val baseClass = serializer.baseClass
    val simpleName = valueClass.simpleName
    // simpleName is null for anonymous classes, so the class's toString gives the message a name
    // instead.
    EnumsKt.throwSubtypeNotRegistered(simpleName ?: valueClass.toString(), baseClass)
    throw NullPointerException()
}
public fun coerceIn(
    value: Int,
    minimum: Int,
    maximum: Int
): Int {
    // Equal bounds are allowed and return that bound; for example, value 12 with bounds 0 and 10
    // returns 10.
    if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
    if (value < minimum) return minimum
    return if (value > maximum) maximum else value
}
public fun coerceIn(
    value: Long,
    minimum: Long,
    maximum: Long
): Long {
    if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
    if (value < minimum) return minimum
    return if (value > maximum) maximum else value
}
public fun coerceIn(
    value: Float,
    minimum: Float,
    maximum: Float
): Float {
    if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
    if (value < minimum) return minimum
    return if (value > maximum) maximum else value
}
public fun coerceIn(
    value: Double,
    minimum: Double,
    maximum: Double
): Double {
    if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
    if (value < minimum) return minimum
    return if (value > maximum) maximum else value
}

@Throws(IOException::class)
public fun get(protocol: String): Protocol {
    if (protocol == "http/1.0") {
        return Protocol.HTTP_1_0
    }
    if (protocol == "http/1.1") {
        return Protocol.HTTP_1_1
    }
    if (protocol == "h2_prior_knowledge") {
        return Protocol.H2_PRIOR_KNOWLEDGE
    }
    if (protocol == "h2") {
        return Protocol.HTTP_2
    }
    if (protocol == "spdy/3.1") {
        return Protocol.SPDY_3
    }
    if (protocol == "quic") {
        return Protocol.QUIC
    }
    // Any other string, including an empty one, ends here with an IOException.
    throw IOException("Unexpected protocol: " + protocol)
}

public fun IntRange.step(step: Int): IntProgression {
    // Only a positive step is accepted; zero or a negative step reaches the exception below.
    if (step > 0) {
        return IntProgression(first, last, if (this.step <= 0) -step else step)
    }
    throw IllegalArgumentException("Step must be positive, was: $step.")
}
public infix fun Int.until(to: Int): IntRange {
    // Subtracting 1 from Int.MIN_VALUE would wrap to Int.MAX_VALUE, so an empty range is returned
    // instead; otherwise 0 until 3 gives 0..2.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}
