/*
 * Chooses which sort type to apply from the allowed options.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.db.types.SongListSortType

/**
 * A null or unlisted selection falls back to the first option, so null with [A, B] gives A, and an
 * empty list throws.
 */
internal fun selectedSortType(
    selectedSortType: SongListSortType?,
    songListSortTypes: List<SongListSortType>,
): SongListSortType = songListSortTypes.firstOrNull { it == selectedSortType } ?: songListSortTypes.first()
