/*
 * Looks up an item's text row by item id.
 */
package org.valnoria.ldsmusic.model.db.catalog.itemtext

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ItemTextDao {

    /**
     * The nullable return yields null when the item has no text row.
     */
    @Query("SELECT * FROM item_text WHERE item_id = :itemId")
    suspend fun findByItemId(itemId: Long): ItemText?

}
