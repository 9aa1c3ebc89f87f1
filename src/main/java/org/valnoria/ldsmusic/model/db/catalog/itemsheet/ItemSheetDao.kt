/*
 * Reads item_sheet rows by item id: a row count, a whole row, and single columns.
 */
package org.valnoria.ldsmusic.model.db.catalog.itemsheet

import androidx.room.Dao
import androidx.room.Query
import org.valnoria.ldsmusic.model.db.types.ItemSheetType

@Dao
interface ItemSheetDao {

    /**
     * COUNT(id) shows how many sheets an item has, because the single-row lookups below return
     * just one row when there are several.
     */
    @Query("SELECT COUNT(id) FROM item_sheet WHERE item_id = :itemId")
    suspend fun findCountByItemId(itemId: Long): Long

    /**
     * Only one ItemSheet is returned, so Room maps the first matching row.
     */
    @Query("SELECT * FROM item_sheet WHERE item_id = :itemId")
    suspend fun findByItemId(itemId: Long): ItemSheet

    @Query("SELECT type FROM item_sheet WHERE item_id = :itemId")
    suspend fun findTypeByItemId(itemId: Long): ItemSheetType

    @Query("SELECT url FROM item_sheet WHERE item_id = :itemId")
    suspend fun findUrlByItemId(itemId: Long): String

    // true if any sheet url ends with the given source uri
    @Query("SELECT EXISTS(SELECT 1 FROM item_sheet WHERE url LIKE '%' || :sourceUri LIMIT 1)")
    suspend fun containsUrl(sourceUri: String): Boolean
}
