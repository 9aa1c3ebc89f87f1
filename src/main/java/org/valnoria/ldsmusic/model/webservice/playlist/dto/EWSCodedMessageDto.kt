/*
 * Holds one coded message decoded with kotlinx.serialization; every field defaults to null, so
 * keys missing from the input decode as null rather than failing.
 */
package org.valnoria.ldsmusic.model.webservice.playlist.dto

import kotlinx.serialization.Serializable

@Serializable
data class EWSCodedMessageDto(
    val codeType: String? = null,
    val code: String? = null,
    val fieldName: String? = null,
    val fieldValue: String? = null,
    val id: String? = null,
    val idType: String? = null,
    val messageParameters: Map<String, String>? = null,
)
