/*
 * Serializable pair of an asset's URL and integer version number.
 */
package org.valnoria.ldsmusic.model.webservice.catalog.dto

import kotlinx.serialization.Serializable

@Serializable
data class AssetDto(
    val url: String,
    val version: Int,
)
