package org.valnoria.ldsmusic.model.db.catalog.catalogfolder

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import org.valnoria.ldsmusic.domain.CatalogFolderId
import org.valnoria.ldsmusic.domain.Title

/**
 * Rows are keyed by catalogFolderId (column id), so each folder id appears at most once.
 */
@Entity(tableName = "CatalogFolder")
data class CatalogFolder(
    @PrimaryKey @ColumnInfo(name = "id") val catalogFolderId: CatalogFolderId,
    val title: Title,
)
