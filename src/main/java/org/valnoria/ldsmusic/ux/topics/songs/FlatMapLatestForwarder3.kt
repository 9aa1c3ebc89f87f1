/*
 * Passes each value from the supplied flow straight to the supplied collector, returning only once
 * that flow ends.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FlatMapLatestForwarder3 {
    suspend operator fun invoke(collector: FlowCollector<Any?>, flow: Flow<Any?>) {
        collector.emitAll(flow)
    }
}
