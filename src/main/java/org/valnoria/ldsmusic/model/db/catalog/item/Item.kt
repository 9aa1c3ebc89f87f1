/*
 * Room entity for one song in a collection: titles, numbering, sort positions, variant and
 * per-media restriction flags. The primary key is uri, while ItemDao finds rows by _id and joins
 * them to collection through collection_id.
 */
package org.valnoria.ldsmusic.model.db.catalog.item

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index
import org.valnoria.ldsmusic.model.db.catalog.collection.Collection
import org.valnoria.ldsmusic.model.db.types.ItemVariantType

/**
 * The foreign key points at Collection._id rather than its uri. Deleting a collection cascades
 * through collection_id to its items.
 */
@Entity(
    tableName = "item",
    indices = [
        Index("number"),
        Index("title"),
        Index("subtitle"),
        Index("section_id"),
        Index("variant"),
        Index("uri"),
    ],
    primaryKeys = ["uri"],
    foreignKeys = [ForeignKey(entity = Collection::class, parentColumns = ["_id"], childColumns = ["collection_id"], onDelete = CASCADE)]
)
class Item {
    @ColumnInfo(name = "_id")
    var id: Long = 0

    @ColumnInfo(name = "collection_id")
    var collectionId: Int = 0

    @ColumnInfo(name = "uri")
    var uri: String = ""

    @ColumnInfo(name = "legacy_id")
    var legacyId: String? = null

    @ColumnInfo(name = "title")
    var title: String = ""

    /**
     * Sets chronological order, and is the numeric sort's fallback key when number is null or
     * empty.
     */
    @ColumnInfo(name = "position")
    var position: Int = 0

    @ColumnInfo(name = "subtitle")
    var subtitle: String? = null

    /**
     * Stored as text. The numeric ordering casts it to an integer, and number search
     * prefix-matches it.
     */
    @ColumnInfo(name = "number")
    var number: String? = null

    @ColumnInfo(name = "section_id")
    var sectionId: Int? = null

    @ColumnInfo(name = "alphabetic_section_id")
    var alphabeticSectionId: Int = 0

    @ColumnInfo(name = "alphabetic_position")
    var alphabeticPosition: Int = 0

    @ColumnInfo(name = "variant")
    var variant: ItemVariantType = ItemVariantType.UNKNOWN

    @ColumnInfo(name = "related_song_id")
    var relatedId: String? = null

    @ColumnInfo(name = "web_url")
    var webUrl: String? = null

    /**
     * Each restriction flag is read alone by the matching ItemDao isXRestricted query.
     */
    @ColumnInfo(name = "sheetRestricted")
    var sheetRestricted: Boolean = false

    @ColumnInfo(name = "audioRestricted")
    var audioRestricted: Boolean = false

    @ColumnInfo(name = "textRestricted")
    var textRestricted: Boolean = false
}
