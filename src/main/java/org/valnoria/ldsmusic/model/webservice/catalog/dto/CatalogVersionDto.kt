/*
 * Holds one Long catalog version, which defaults to 0 when the field is absent.
 */
package org.valnoria.ldsmusic.model.webservice.catalog.dto

import kotlinx.serialization.Serializable

@Serializable
data class CatalogVersionDto(
    val catalogVersion: Long = 0,
)
