package org.valnoria.media.model.datastore.datastoreitem

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each stored string value to its enum and passes it on to [collector].
 */
internal class DatastorePrefEnumItemMapDistinctCollector<T>(
    private val collector: FlowCollector<T>,
    private val key: Preferences.Key<String>,
    private val mapEnum: (String?) -> T
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key passes null to mapEnum, which must then supply a value.
        collector.emit(mapEnum(value[key]))
    }
}
