/*
 * Serializable record for one song: title, slug and isoCode are required, while assetId,
 * mediaType, id and url default to null.
 */
package org.valnoria.ldsmusic.model.db.userdata.migration

import kotlinx.serialization.Serializable

@Serializable
data class V4V5MappingItem(
    val songTitle: String,
    val songSlug: String,
    val isoCode: String,
    val assetId: String? = null,
    val mediaType: String? = null,
    val id: Long? = null,
    val url: String? = null,
)
