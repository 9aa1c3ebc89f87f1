/*
 * Defines the Room entity for the item_sheet table. Each row links a sheet to an item through
 * item_id and records its type, page range, URL and file size.
 */
package org.valnoria.ldsmusic.model.db.catalog.itemsheet

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.valnoria.ldsmusic.model.db.types.ItemSheetType

@Entity(
    tableName = "item_sheet"
)
class ItemSheet {
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Long = 0
    @ColumnInfo(name = "item_id")
    var itemId: Long = 0
    @ColumnInfo(name = "type")
    var type: ItemSheetType = ItemSheetType.UNKNOWN
    @ColumnInfo(name = "first_page")
    var firstPage: Int = 0
    @ColumnInfo(name = "page_count")
    var pageCount: Int = 0
    @ColumnInfo(name = "url")
    var url: String = ""
    /**
     * Unlike the other columns, this column name is camelCase, so raw SQL must use "fileSize".
     */
    @ColumnInfo(name = "fileSize")
    var fileSize: Int = 0
}
