/*
 * Declares the serializable shape of the feedback remote config, with an optional base URL.
 */
package org.valnoria.mobile.about.remoteconfig.feedback

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackRemoteConfigDto(
    val feedbackBaseUrl: String? = null,
)
