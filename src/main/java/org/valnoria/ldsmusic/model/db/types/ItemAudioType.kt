package org.valnoria.ldsmusic.model.db.types

/**
 * Audio kind of an item in the older item catalog, stored there by ordinal: UNKNOWN is declared
 * first and so has ordinal 0, like its sibling types.
 */
enum class ItemAudioType {
    UNKNOWN,
    WORDS_AND_MUSIC_MP3,
    MUSIC_ONLY_MP3,
}
