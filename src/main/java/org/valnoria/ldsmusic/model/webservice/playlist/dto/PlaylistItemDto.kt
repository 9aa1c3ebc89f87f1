/*
 * Holds one playlist entry as exchanged with the web service. Each item ties an asset to a
 * playlist at a numbered position, with its title, media type and locale.
 */
package org.valnoria.ldsmusic.model.webservice.playlist.dto

import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.AssetId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PublicationName
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.domain.UNKNOWN_PUBLICATION_NAME
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.mobile.data.ImageAssetId

/**
 * When a field with a default is absent from the input, assetUrl and imageAssetId become null and
 * publication becomes UNKNOWN_PUBLICATION_NAME, but an explicit null publication stays null.
 */
@Serializable
public data class PlaylistItemDto(
    public val id: String,
    public val playlistId: PlaylistId,
    public val position: Int,
    public val assetId: AssetId,
    public val assetUrl: SourceUri? = null,
    public val title: DocumentTitle,
    public val publication: PublicationName? = UNKNOWN_PUBLICATION_NAME,
    public val mediaType: DocumentMediaType,
    public val locale: LegacyLocaleCode,
    public val imageAssetId: ImageAssetId? = null,
)
