/*
 * Returns the top version after a descending sort, or null when the table has no rows.
 */
package org.valnoria.ldsmusic.model.db.catalog.catalogmetadata

import androidx.room.Dao
import androidx.room.Query

@Dao
interface CatalogMetaDataDao {
    @Query("SELECT version FROM catalog_metadata ORDER BY version DESC limit 1")
    suspend fun findVersion(): String?
}
