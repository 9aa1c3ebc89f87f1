package org.valnoria.ldsmusic.domain

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Serialized as the bare string; value is private, so outside code cannot read it.
 */
@Serializable
@JvmInline
value class PlaylistShareKey(
    private val value: String,
)
