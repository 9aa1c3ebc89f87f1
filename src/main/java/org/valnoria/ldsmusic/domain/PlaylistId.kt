package org.valnoria.ldsmusic.domain

import kotlinx.serialization.Serializable

/**
 * Serializes as its bare string, and it keeps playlist ids apart from plain strings in signatures.
 */
@JvmInline
@Serializable
value class PlaylistId(val value: String)
