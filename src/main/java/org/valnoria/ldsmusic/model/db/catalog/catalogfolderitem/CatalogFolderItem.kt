package org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem

import androidx.room.ColumnInfo
import androidx.room.Entity
import org.valnoria.ldsmusic.domain.CatalogFolderId
import org.valnoria.ldsmusic.domain.CatalogFolderItemId
import org.valnoria.ldsmusic.model.db.catalog.type.CatalogFolderItemType

/**
 * An item may sit in many folders but only once per folder and item type. The id is stored in the itemId column.
 */
@Entity(
    primaryKeys = ["catalogFolderId", "itemId", "itemType"],
)
data class CatalogFolderItem(
    val catalogFolderId: CatalogFolderId,
    @ColumnInfo("itemId")
    val catalogFolderItemId: CatalogFolderItemId,
    val itemType: CatalogFolderItemType,
    val position: Int,
    val sectionTitle: String?,
)
