/*
 * For each Preferences snapshot, emits the value stored under key downstream. A key that was never
 * written yields null rather than an error.
 */
package org.valnoria.media.model.datastore.datastoreitem

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes the stored value for [key] on to [collector].
 */
internal class DefaultDatastorePrefItemMapDistinctCollector<T>(
    private val collector: FlowCollector<T?>,
    private val key: Preferences.Key<T>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[key])
    }
}
