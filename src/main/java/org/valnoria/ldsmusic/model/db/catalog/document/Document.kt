package org.valnoria.ldsmusic.model.db.catalog.document

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentType
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

/**
 * The image fields are stored as prefixed columns such as imageAsset_sha, and DocumentDao selects
 * them by those names.
 */
@Entity(
    tableName = "Document",
)
/**
 * Room reads an embedded image field as null when all of its prefixed columns are null.
 */
data class Document(
    @PrimaryKey
    val id: DocumentId,
    val documentType: DocumentType,
    val abcPosition: Int,
    val abcSectionTitle: String,
    val abcIndexTitle: String,
    val documentTitle: DocumentTitle,
    val titleHtml: String,
    val subtitle: String?,
    val contentHtml: String,
    val firstLine: String?,
    val isFirstLineDifferent: Boolean,
    val isTextRestricted: Boolean,
    @Embedded(prefix = "imageAsset_")
    val imageAsset: ImageAsset?,
    @Embedded(prefix = "imageRenditions_")
    val imageRenditions: ImageRenditions?,
)
