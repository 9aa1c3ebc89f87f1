/*
 * Room entity for one row of the Document table, holding the catalog type, alphabetical-index
 * placement, HTML title and content, first-line flags, a text-restriction flag and optional image
 * data.
 */
package org.valnoria.ldsmusic.model.db.catalog.document

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentType
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

/**
 * The image fields are stored as text columns imageAssetId and imageRenditions.
 */
@Entity(
    tableName = "Document",
)
/**
 * The id is the key that PublicationDocumentIndex.documentId joins on, and documentTitle is stored
 * in the column title, which is the name DocumentDao filters on.
 */
data class Document(
    @PrimaryKey
    val id: DocumentId,
    val documentType: DocumentType,
    val abcPosition: Int,
    val abcSectionTitle: String,
    val abcIndexTitle: String,
    @ColumnInfo(name = "title")
    val documentTitle: DocumentTitle,
    val titleHtml: String,
    val subtitle: String?,
    val contentHtml: String,
    val firstLine: String?,
    val isFirstLineDifferent: Boolean,
    val isTextRestricted: Boolean,
    @ColumnInfo(name = "imageAssetId")
    val imageAsset: ImageAsset?,
    val imageRenditions: ImageRenditions?,
)
