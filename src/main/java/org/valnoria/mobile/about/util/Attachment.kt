/*
 * Serializable name-value pair; FeedbackDetail holds an optional list of these as attachments.
 */
package org.valnoria.mobile.about.util

import kotlinx.serialization.Serializable

@Serializable
data class Attachment(val name: String, val value: String)
