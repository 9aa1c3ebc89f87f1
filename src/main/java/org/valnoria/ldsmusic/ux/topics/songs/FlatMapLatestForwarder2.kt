/*
 * Passes every value of the given flow on to the given collector, suspending until that flow
 * completes.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FlatMapLatestForwarder2 {
    suspend operator fun invoke(collector: FlowCollector<Any?>, flow: Flow<Any?>) {
        collector.emitAll(flow)
    }
}
