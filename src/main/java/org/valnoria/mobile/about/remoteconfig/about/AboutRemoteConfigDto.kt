/*
 * Every URL field defaults to null, so kotlinx.serialization decodes absent keys, and @Keep stops
 * shrinkers removing the class.
 */
package org.valnoria.mobile.about.remoteconfig.about

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AboutRemoteConfigDto(
    val legalRemoteConfigUrl: String? = null,
    val appListLanguagesUrl: String? = null,
    val appListBaseUrl: String? = null
)
