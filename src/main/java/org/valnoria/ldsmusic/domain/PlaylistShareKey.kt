package org.valnoria.ldsmusic.domain

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Serialized as the bare string, with no wrapper object.
 */
@Serializable
@JvmInline
value class PlaylistShareKey(
    val value: String,
)
