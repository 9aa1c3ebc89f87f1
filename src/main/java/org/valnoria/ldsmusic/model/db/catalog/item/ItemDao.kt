/*
 * Room queries over the item table, mostly joined with collection to limit results to one language
 * or collection. Lookups by _id return single values or rows, and the two search queries return
 * SearchResultItem. The list queries append an ORDER BY to MAIN_QUERY and return SongAdapterItem,
 * either as a Flow that re-emits when the tables change or once from a suspend call.
 */
package org.valnoria.ldsmusic.model.db.catalog.item

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import org.valnoria.ldsmusic.ux.songlist.SongAdapterItem

@Dao
interface ItemDao {
    /**
     * Language is stored on the collection, so items are filtered through the join.
     */
    @Query("SELECT item._id FROM item JOIN collection ON item.collection_id = collection._id WHERE collection.language_id = :languageId")
    suspend fun findAllIdsByLanguage(languageId: Long): List<Long>

    @Query("SELECT * FROM item WHERE _id = :id")
    suspend fun findById(id: Long): Item

    @Query("SELECT collection_id FROM item WHERE _id = :id")
    suspend fun findCollectionIdById(id: Long): Long

    @Query("SELECT _id FROM item WHERE collection_id = :collectionId ORDER BY position ASC LIMIT 1")
    suspend fun findFirstItemIdByCollectionId(collectionId: Long): Long

    @Query("SELECT title FROM item WHERE _id = :id")
    suspend fun findTitleById(id: Long): String

    /**
     * The return type is nullable, so an unknown id yields null. title and subtitle fill
     * ItemFullTitle by name.
     */
    @Query("SELECT title, subtitle FROM item WHERE _id = :itemId")
    suspend fun findFullTitleById(itemId: Long): ItemFullTitle?

    @Query("SELECT number FROM item WHERE _id = :id")
    suspend fun findPageNumberById(id: Long): String?

    @Query("SELECT item.* FROM item JOIN collection ON item.collection_id = collection._id WHERE item.uri = :uri AND collection.language_id = :languageId")
    suspend fun findByUri(languageId: Long, uri: String): Item

    @Query("SELECT sheetRestricted FROM item WHERE _id = :id")
    suspend fun isSheetRestricted(id: Long): Boolean

    @Query("SELECT audioRestricted FROM item WHERE _id = :id")
    suspend fun isAudioRestricted(id: Long): Boolean

    @Query("SELECT textRestricted FROM item WHERE _id = :id")
    suspend fun isTextRestricted(id: Long): Boolean


    /**
     * SQL appends '%' to the bound number, so "12" also finds "120" and "12a". Sorting is textual,
     * so "120" comes before "13". indexType is not selected and keeps its default.
     */
    @Query("SELECT\n" +
            "    item._id AS itemId,\n" +
            "    item.collection_id AS collectionId,\n" +
            "    item.number,\n" +
            "    item.title,\n" +
            "    item.subtitle AS subTitle\n" +
            "FROM item\n" +
            "    JOIN collection ON collection._id = item.collection_id\n" +
            "WHERE item.number LIKE :number || '%'\n" +
            "AND collection.language_id = :languageId\n" +
            "ORDER BY item.number ASC")
    suspend fun searchItemsByNumber(languageId: Long, number: String): List<SearchResultItem>

    /**
     * searchText goes straight into MATCH, so it must be valid FTS query syntax. FTS hits are
     * joined back to item by uri and ordered by rank.
     */
    @Query("SELECT\n" +
            "    item._id AS itemId,\n" +
            "    item.collection_id AS collectionId,\n" +
            "    item.number,\n" +
            "    item.title,\n" +
            "    item.subtitle AS subTitle\n" +
            "FROM item_fts\n" +
            "    JOIN item ON item_fts.item_uri = item.uri\n" +
            "    JOIN collection ON collection._id = item.collection_id\n" +
            "WHERE item_fts MATCH :searchText\n" +
            "AND collection.language_id = :languageId\n" +
            "ORDER BY rank")
    suspend fun searchItemsBySearchText(languageId: Long, searchText: String): List<SearchResultItem>

    @Query("SELECT\n" +
            "    item.uri AS itemUri,\n" +
            "    collection.uri AS collectionUri,\n" +
            "    language.locale\n" +
            "FROM item\n" +
            "    JOIN collection ON collection._id = item.collection_id\n" +
            "    JOIN language ON language.language_id = collection.language_id\n" +
            "WHERE item._id = :id")
    suspend fun findAnalyticsData(id: Long): ItemAnalyticsData

    @Query(MAIN_QUERY +
        "ORDER BY position ASC")
    fun findAllByCollectionChronologicalOrderFlow(collectionId: Long, filterText: String): Flow<List<SongAdapterItem>>

    /**
     * A non-empty number sorts by its integer cast, and any other row sorts by position; ties
     * break on the number text. For example, "2", "10" and "10a" give keys 2, 10 and 10, so the
     * order is "2", "10", "10a".
     */
    @Query(MAIN_QUERY +
        "ORDER BY (CASE WHEN number IS NOT NULL AND number != '' THEN CAST(number AS INTEGER) ELSE position END) ASC, number ASC")
    fun findAllByCollectionNumericOrderFlow(collectionId: Long, filterText: String): Flow<List<SongAdapterItem>>

    @Query(MAIN_QUERY +
        "ORDER BY item.title ASC")
    fun findAllByCollectionAlphaOrderFlow(collectionId: Long, filterText: String): Flow<List<SongAdapterItem>>

    @Query("SELECT _id FROM item WHERE collection_id = :collectionId")
    fun findAllItemsIdsByCollectionIdFlow(collectionId: Long): Flow<List<Long>>

    @Query(MAIN_QUERY +
        "ORDER BY :orderBy")
    suspend fun findAllByCollectionAndTitleFilter(collectionId: Long, filterText: String, orderBy: String): List<SongAdapterItem>

    companion object {
        // Shared SELECT with no ORDER BY of its own. filterText is used as-is in LIKE, so callers
        // supply wildcards such as "%love%". collectionTitle is always empty, and showSongNumber
        // is true only for a non-empty number; a NULL number gives NULL.
        const val MAIN_QUERY =
            """
        SELECT 
            item._id AS id, 
            collection_id AS collectionId, 
            '' AS collectionTitle, 
            item.number, 
            item.title, 
            item.subtitle,
            item.number != '' AS showSongNumber
        FROM item
            JOIN collection on item.collection_id = collection._id
        WHERE collection_id = :collectionId
          AND (item.title LIKE :filterText OR number LIKE :filterText)
        """
    }
}
