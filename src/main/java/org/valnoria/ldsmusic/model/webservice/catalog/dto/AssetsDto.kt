/*
 * Groups fonts, languages and styles assets; all three fields are required, having no defaults.
 */
package org.valnoria.ldsmusic.model.webservice.catalog.dto

import kotlinx.serialization.Serializable

@Serializable
data class AssetsDto(
    val fonts: AssetDto,
    val languages: AssetDto,
    val styles: AssetDto,
)
