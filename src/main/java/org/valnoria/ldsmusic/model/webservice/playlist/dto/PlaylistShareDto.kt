/*
 * Wraps a playlist's share key in a serializable web service payload.
 */
package org.valnoria.ldsmusic.model.webservice.playlist.dto

import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.PlaylistShareKey

@Serializable
public data class PlaylistShareDto(
    public val key: PlaylistShareKey,
)
