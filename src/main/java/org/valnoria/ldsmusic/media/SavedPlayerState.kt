/*
 * Serializable snapshot of player settings and position. Every playback field may be absent, but
 * the list of document ids is always required.
 */
package org.valnoria.ldsmusic.media

import kotlinx.serialization.Serializable
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode

@Serializable
data class SavedPlayerState(
    val playbackPosition: Long?,
    val duration: Long?,
    val currentMediaItemIndex: Int?,
    val shuffleMode: Boolean?,
    val repeatMode: Int?,
    val documentIds: List<DocumentId>,
    val locale: LegacyLocaleCode?,
)
