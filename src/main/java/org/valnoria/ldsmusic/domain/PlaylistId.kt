package org.valnoria.ldsmusic.domain

import kotlinx.serialization.Serializable

/**
 * Serializes as its bare string, and it keeps playlist ids apart from plain strings in signatures.
 * Boxed, it can be kept in a Bundle, as Compose keeps the keys of lazy-list items.
 */
@JvmInline
@Serializable
value class PlaylistId(val value: String) : java.io.Serializable
