package org.valnoria.mobile.about.remoteconfig.legal

import kotlinx.serialization.Serializable

/**
 * Null defaults let a config without some of the keys still decode.
 */
@Serializable
data class LegalRemoteConfigDto(
    val copyrightYear: Int? = null,
    val privacyUpdated: String? = null,
    val privacyPolicyUrl: String? = null,
    val termsUpdated: String? = null,
    val termsUseUrl: String? = null,
)
