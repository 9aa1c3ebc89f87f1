/*
 * Maps a publication's index type to the sort choices offered for its song list, default first.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.db.catalog.type.PublicationIndexType
import org.valnoria.ldsmusic.model.db.types.SongListSortType

fun SongListViewModel.sortOptions(
    indexType: PublicationIndexType?,
): List<SongListSortType> =
    when (indexType) {
        // A null index type is treated like NUMBER_TITLE, offering numeric first, then
        // alphabetical.
        null,
        PublicationIndexType.NUMBER_TITLE,
            -> listOf(
            SongListSortType.NUMERIC,
            SongListSortType.ALPHA,
                   )

        PublicationIndexType.DATE_TITLE -> listOf(
            SongListSortType.CHRONOLOGICAL,
            SongListSortType.ALPHA,
                   )

        // Index types with a single key get exactly one sort option.
        PublicationIndexType.NUMBER -> listOf(SongListSortType.NUMERIC)
        PublicationIndexType.DATE -> listOf(SongListSortType.CHRONOLOGICAL)
        PublicationIndexType.TITLE -> listOf(SongListSortType.ALPHA)
    }
