/*
 * Re-emits each value of the given flow here until it completes.
 */
package org.valnoria.ldsmusic.ux.songlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend inline fun <T> FlowCollector<T>.emitLatestC(flow: Flow<T>) {
    emitAll(flow)
}
