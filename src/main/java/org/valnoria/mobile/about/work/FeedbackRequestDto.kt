/*
 * Holds one feedback email request as an immutable value that kotlinx.serialization can encode and
 * decode.
 */
package org.valnoria.mobile.about.work

import kotlinx.serialization.Serializable

/**
 * Only fromPersonal and attachments have defaults, so callers may omit them.
 */
@Serializable
internal data class FeedbackRequestDto(
    val email: String,
    val fromAddress: String,
    val bounceBack: String,
    val replyTo: String,
    val subject: String,
    val html: String,
    val text: String,
    val fromPersonal: String = "",
    val attachments: Map<String, String> = emptyMap(),
    val senderAddress: String,
    val senderPersonal: String,
)
