package org.valnoria.media.data

/**
 * Picks which buttons the player shows for an item. Read by name from the item's
 * "playerStyleType" extra.
 */
enum class MediaLibraryPlayerStyleType {
    AUDIO,
    SCRIPTURE,
    SCRIPTURE_TEXT,
    RADIO,
}
