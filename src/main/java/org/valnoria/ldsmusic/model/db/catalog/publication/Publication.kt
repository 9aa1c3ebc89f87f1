/*
 * One row of the Publication table that Room stores: a typed id as primary key, an indexType,
 * abcPosition and abcSectionTitle, long and short titles kept in the columns titleLong and
 * titleShort, and optional image references. SQL must use those column names rather than the
 * property names, and PublicationDao_Impl builds instances in constructor order.
 */
package org.valnoria.ldsmusic.model.db.catalog.publication

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.PublicationName
import org.valnoria.ldsmusic.domain.PublicationNameLong
import org.valnoria.ldsmusic.model.db.catalog.type.PublicationIndexType
import org.valnoria.mobile.data.ImageAssetId
import org.valnoria.mobile.image.ImageRenditions

@Entity
public data class Publication(
    @PrimaryKey @ColumnInfo("id") public val id: PublicationId,
    public val indexType: PublicationIndexType,
    public val abcPosition: Int,
    public val abcSectionTitle: String,
    @ColumnInfo(name = "titleLong") public val publicationNameLong: PublicationNameLong,
    @ColumnInfo(name = "titleShort") public val publicationName: PublicationName,
    public val imageAssetId: ImageAssetId?,
    public val imageRenditions: ImageRenditions?,
)
