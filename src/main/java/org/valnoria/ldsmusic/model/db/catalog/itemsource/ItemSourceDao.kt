/*
 * Returns live lists of items that are linked to a source through item_source. Each item is joined
 * to its collection, and result columns map by alias onto SourceSongItem fields. Each Flow
 * re-emits when the tables it reads change.
 */
package org.valnoria.ldsmusic.model.db.catalog.itemsource

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ItemSourceDao {
    /**
     * DISTINCT collapses repeated item_source links for the same item. Rows sort by collection
     * title, then numberAsInt, then title. For example, items numbered 2 and 10 sort as 2, 10, not
     * as "10", "2".
     */
    @Query(
        "SELECT DISTINCT " +
        "i.id as itemId," +
        "c.id as collectionId," +
        "c.title as collectionTitle," +
        "i.numberAsString as itemNumber," +
        "i.title as itemTitle," +
        "i.subtitle as itemSubtitle" +
        " FROM item i" +
        " INNER JOIN item_source isrc ON i.id = isrc.item_id" +
        " INNER JOIN collection c ON i.collection_id = c.id" +
        " WHERE isrc.source_id = :sourceId" +
        " ORDER BY c.title, i.numberAsInt, i.title"
    )
    /**
     * The aliases itemId, collectionId and the rest must keep matching SourceSongItem's
     * constructor parameter names.
     */
    fun findAllBySourceId(sourceId: Long): Flow<List<SourceSongItem>>

    /**
     * Uses the same query with one more filter, so only items in one collection that are also
     * linked to the source are returned.
     */
    @Query(
        "SELECT DISTINCT " +
        "i.id as itemId," +
        "c.id as collectionId," +
        "c.title as collectionTitle," +
        "i.numberAsString as itemNumber," +
        "i.title as itemTitle," +
        "i.subtitle as itemSubtitle" +
        " FROM item i" +
        " INNER JOIN item_source isrc ON i.id = isrc.item_id" +
        " INNER JOIN collection c ON i.collection_id = c.id" +
        " WHERE i.collection_id = :collectionId and isrc.source_id = :sourceId" +
        " ORDER BY c.title, i.numberAsInt, i.title"
    )
    fun findAllByCollectionIdAndSourceId(collectionId: Long, sourceId: Long): Flow<List<SourceSongItem>>
}
