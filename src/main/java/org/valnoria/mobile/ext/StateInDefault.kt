/*
 * Turns a flow into a StateFlow in scope that starts with initialValue. Upstream collection stops
 * 5 seconds after the last subscriber leaves.
 */
package org.valnoria.mobile.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

fun <T> Flow<T>.stateInDefault(scope: CoroutineScope, initialValue: T) =
    stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000L),
        initialValue = initialValue
    )
