/*
 * Wraps a topic identifier string, rejecting blank values at construction.
 */
package org.valnoria.ldsmusic.domain

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class TopicId(val value: String) {
    init {
        require(value.isNotBlank())
    }
}
