/*
 * Wraps the asset set with an updatedDate kept as an unparsed String.
 */
package org.valnoria.ldsmusic.model.webservice.catalog.dto

import kotlinx.serialization.Serializable

@Serializable
data class AssetsVersionsDto(
    val assets: AssetsDto,
    val updatedDate: String,
)
