/*
 * Room queries over the collection table, mostly scoped to one language. Suspend methods return
 * one result, while the Flow methods emit again whenever the table changes.
 */
package org.valnoria.ldsmusic.model.db.catalog.collection

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import org.valnoria.ldsmusic.model.db.types.CollectionIndexType

@Dao
interface CollectionDao {
    @Query("SELECT title FROM collection WHERE id = :id limit 1")
    suspend fun findTitleById(id: Long): String?

    @Query("SELECT * FROM collection WHERE languageId = :languageId ORDER BY position ASC")
    fun findAllByLanguageIdFlow(languageId: Long): Flow<List<Collection>>

    @Query("SELECT title FROM collection WHERE id = :id limit 1")
    fun findTitleByIdFlow(id: Long): Flow<String?>

    /**
     * An item linked to several collections yields several rows, and Room returns only the first.
     * With no ORDER BY, which of those rows comes first is not fixed.
     */
    @Query("SELECT collection.title FROM collection INNER JOIN collectionItem ON collectionItem.collectionId = collection.id WHERE collectionItem.itemId = :itemId")
    suspend fun findTitleByItemId(itemId: Long): String?

    @Query("SELECT indexType FROM collection WHERE id = :id limit 1")
    suspend fun findIndexTypeById(id: Long): CollectionIndexType?

    @Query(
        "SELECT id FROM collection WHERE languageId = :languageId AND " +
        "CASE WHEN :uri IS NULL THEN uri IS NULL ELSE uri LIKE :uri ESCAPE '!' END " +
        "ORDER BY id ASC LIMIT 1"
    )
    /**
     * A null uri matches only rows whose uri is null. Otherwise uri is a LIKE pattern in which '!'
     * escapes % and _, so 'hymns!_%' matches uris that begin with a literal 'hymns_'. The lowest
     * matching id is returned.
     */
    suspend fun findIdByUriInexact(languageId: Long, uri: String?): Long?

    @Query("SELECT id FROM collection WHERE languageId = :languageId AND uri IN (:uris) ORDER BY id ASC")
    suspend fun findAllIdsByUris(languageId: Long, uris: List<String>): List<Long>

    @Query("SELECT id FROM collection WHERE languageId = :languageId")
    suspend fun findCollectionIdsForLanguage(languageId: Long): List<Long>
}
