/*
 * Serializable record of an optional Android package, iOS bundle and stop-date string, each
 * defaulting to null.
 */
package org.valnoria.ldsmusic.model.webservice.mobilecdn

import kotlinx.serialization.Serializable

@Serializable
data class StopInfoItemDto(
    val androidPackage: String? = null,
    val iOSBundle: String? = null,
    val stopDate: String? = null,
)
