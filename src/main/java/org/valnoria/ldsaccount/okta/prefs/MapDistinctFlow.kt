package org.valnoria.ldsaccount.okta.prefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each preferences value of [upstream] with the mapping selected by [classId].
 */
internal class MapDistinctFlow(
    private val upstream: Flow<Any?>,
    private val impl: OauthPrefsImpl,
    private val classId: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call gets its own collector, so several collectors never share one mapping
        // instance.
        val downstream = MapDistinctCollector(collector, impl, classId)
        upstream.collect(downstream)
    }
}
