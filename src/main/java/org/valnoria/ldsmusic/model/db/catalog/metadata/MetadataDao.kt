package org.valnoria.ldsmusic.model.db.catalog.metadata

/**
 * Suspends and yields the catalog version value from the catalog metadata, or null when there is none.
 */
interface MetadataDao {

    suspend fun findValueByKey(): String?
}
