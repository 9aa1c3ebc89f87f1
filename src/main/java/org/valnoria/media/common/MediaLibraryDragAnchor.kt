package org.valnoria.media.common

/**
 * Resting places of the anchored player. fraction is the anchor's offset from the top as a part of
 * the room the player can travel: MINI sits at the bottom, FULL at the top.
 */
enum class MediaLibraryDragAnchor(val fraction: Float) {
    MINI(1f),
    FULL(0f),
}
