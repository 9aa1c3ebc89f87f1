/*
 * A serializable language record whose isoCode and bcpCode properties use the serial names
 * iso639_3Code and bcp47Code.
 */
package org.valnoria.ldsmusic.model.repository.language

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LanguageItem(
    val id: Int,
    val ldsCode: String,
    @SerialName("iso639_3Code") val isoCode: String,
    @SerialName("bcp47Code") val bcpCode: String,
    val nativeName: String
)
