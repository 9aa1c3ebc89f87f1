package org.valnoria.ldsmusic.model.db.catalog.metadata;

import kotlin.coroutines.Continuation;

/**
 * Suspends and yields the VERSION value from the catalog metadata, or null when there is none.
 */
public interface MetadataDao {

    Object findValueByKey(Continuation continuation);
}
