package org.valnoria.ldsmusic.model.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.valnoria.ldsmusic.model.data.LyricsSize

// Null or unknown names fall back to the default size
fun Flow<String?>.toLyricsSize() = map {
    var value = LyricsSize.Default
    if (it != null) {
        try {
            // valueOf is case-sensitive and throws on unknown names, leaving Default in place.
            value = LyricsSize.valueOf(it)
        } catch (_: IllegalArgumentException) {
        }
    }
    value
}
