/*
 * Defines the Room row for one entry in a user playlist, holding a document reference, its locale,
 * optional media and image details, and an ordering position. Each row belongs to a Playlist
 * through playlistId, and deleting that playlist deletes its rows. The foreign key check is
 * deferred to commit, so parent and child rows can be written in either order within one
 * transaction. Several properties are stored under other column names, such as locale as isoCode,
 * and raw SQL must use those names.
 */
package org.valnoria.ldsmusic.model.db.userdata.playlistitem

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID
import org.valnoria.ldsmusic.domain.AssetId
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PublicationName
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

/**
 * Indexed on playlistId because every PlaylistItem query filters by it.
 */
@Entity(
    tableName = "PlaylistItem",
    foreignKeys = [
        ForeignKey(
            entity = Playlist::class,
            parentColumns = ["id"],
            childColumns = ["playlistId"],
            onDelete = ForeignKey.CASCADE,
            deferred = true,
        ),
    ],
    indices = [
        Index("playlistId"),
    ],

)
data class PlaylistItem(
    @PrimaryKey
    val id: String,
    val playlistId: PlaylistId,
    @ColumnInfo(name = "songTitle")
    val documentTitle: DocumentTitle,
    @ColumnInfo(name = "bookTitle")
    val publicationName: PublicationName?,
    val documentId: DocumentId,
    @ColumnInfo(name = "isoCode")
    val locale: LegacyLocaleCode,
    val assetId: AssetId?,
    @ColumnInfo(name = "mediaType")
    val documentMediaType: DocumentMediaType?,
    @ColumnInfo(name = "url")
    val sourceUri: SourceUri?,
    val position: Int,
    val imageRenditions: ImageRenditions?,
    @ColumnInfo(name = "imageAssetId")
    val imageAsset: ImageAsset?,
) {

    /**
     * Creates a new item with a random UUID string as its id and position always 0. An item meant
     * to follow existing ones needs a later position set, for example through copy.
     */
    @Ignore
    constructor(
        playlistId: PlaylistId,
        documentTitle: DocumentTitle,
        publicationName: PublicationName?,
        documentId: DocumentId,
        locale: LegacyLocaleCode,
        assetId: AssetId?,
        documentMediaType: DocumentMediaType?,
        sourceUri: SourceUri?,
        imageRenditions: ImageRenditions?,
        imageAsset: ImageAsset?,
    ) : this(
        id = UUID.randomUUID().toString(),
        playlistId = playlistId,
        documentTitle = documentTitle,
        publicationName = publicationName,
        documentId = documentId,
        locale = locale,
        assetId = assetId,
        documentMediaType = documentMediaType,
        sourceUri = sourceUri,
        position = 0,
        imageRenditions = imageRenditions,
        imageAsset = imageAsset,
    )

    /**
     * Joins the string forms of locale, documentId and id with colons. Because id is unique per
     * row, the same document and locale added twice still gives two different keys.
     */
    val key: String
        get() = "$locale:$documentId:$id"
}
