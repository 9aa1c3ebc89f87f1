/*
 * Room table row for one collection, keyed by id and listed per language in position order.
 */
package org.valnoria.ldsmusic.model.db.catalog.collection

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import org.valnoria.ldsmusic.model.db.types.CollectionIndexType
import org.valnoria.ldsmusic.model.db.types.CollectionType

/**
 * The composite indexes lead with languageId to serve lookups by id or uri within one language,
 * and uri alone is indexed for lookups across languages.
 */
@Entity(
    indices = [
        Index("uri"),
        Index(value = ["languageId", "id"], orders = [Index.Order.ASC, Index.Order.DESC]),
        Index(value = ["languageId", "uri"], orders = [Index.Order.DESC, Index.Order.ASC]),
    ]
)
class Collection {
    @PrimaryKey
    var id: Long = 0L
    var languageId: Long = 0L
    var uri: String = ""
    var position: Int = 0
    var title: String = ""

    var type: CollectionType = CollectionType.UNKNOWN

    var indexType: CollectionIndexType = CollectionIndexType.UNKNOWN

    var imageRenditions: String? = null
    var legacyId: String? = null
}
