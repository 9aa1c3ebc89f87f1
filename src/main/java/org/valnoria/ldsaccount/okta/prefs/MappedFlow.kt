/*
 * Wraps each collector in a mapping collector whose selector comes from classId, then collects
 * upstream through it, so values reach the caller only through that wrapper.
 */
package org.valnoria.ldsaccount.okta.prefs

import coil.compose.`ConstraintsSizeResolver$size$$inlined$mapNotNull$1$2`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each value of [upstream] to the mapping collector chosen by [classId].
 */
internal class MappedFlow(
    private val upstream: Flow<Any?>,
    private val classId: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val downstream = `ConstraintsSizeResolver$size$$inlined$mapNotNull$1$2`(
            collector,
            when (classId) {
                // The selector is not classId itself: classId 2 yields 4, and anything outside 0–4
                // yields 7.
                0 -> 8
                1 -> 3
                2 -> 4
                3 -> 5
                4 -> 6
                else -> 7
            }
        )
        upstream.collect(downstream)
    }
}
