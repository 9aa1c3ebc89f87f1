/*
 * Room entity holding one localized title for a collection in one language, keyed by app_id,
 * collection_uri and language_id together. Each row links to its Collection by uri, not by _id.
 */
package org.valnoria.ldsmusic.model.db.catalog.collectionlocalizedtitles

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index
import org.valnoria.ldsmusic.model.db.catalog.collection.Collection

/**
 * Deleting a Collection row also deletes every title row whose collection_uri matches its uri. The
 * index on collection_uri serves that foreign-key lookup.
 */
@Entity(
    tableName = "collection_localized_titles",
    indices = [
        Index("collection_uri")
    ],
    primaryKeys = ["app_id", "collection_uri", "language_id"],
    foreignKeys = [ForeignKey(entity = Collection::class, parentColumns = ["uri"], childColumns = ["collection_uri"], onDelete = CASCADE)]
)
class CollectionLocalizedTitles {
    @ColumnInfo(name = "app_id")
    var id: Long = 0

    @ColumnInfo(name = "collection_uri")
    var collectionUri: String = ""

    @ColumnInfo(name = "language_id")
    var languageId: Long = 0

    @ColumnInfo(name = "localized_title")
    var localizedTitle: String = ""
}
