/*
 * Serializable pair of terms and privacy texts; keys missing from the input decode as empty
 * strings.
 */
package org.valnoria.ldsaccount.util

import kotlinx.serialization.Serializable

@Serializable
data class LegalDataDto(val terms: String = "", val privacy: String = "")
