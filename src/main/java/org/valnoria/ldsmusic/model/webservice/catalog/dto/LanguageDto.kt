/*
 * Serializable data holder for a language's code variants and autonym.
 */
package org.valnoria.ldsmusic.model.webservice.catalog.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys still decode.
 */
@Serializable
data class LanguageDto internal constructor(
    val bcp47: String? = null,
    val isoCode: String? = null,
    val autonym: String? = null,
    val legacyCode: String? = null,
)
