/*
 * Holds one row of the source-item query and converts it into the song-list adapter's item.
 * Number, title and subtitle are nullable because the joined item columns can be null.
 */
package org.valnoria.ldsmusic.model.db.catalog.itemsource

import org.valnoria.ldsmusic.ux.songlist.SongAdapterItem

data class SourceSongItem(
    val itemId: Long,
    val collectionId: Long,
    val collectionTitle: String,
    val itemNumber: String?,
    val itemTitle: String?,
    val itemSubtitle: String?) {

    /**
     * Null text fields become "", so the adapter never gets null. The collection abbreviation is
     * always shown, because results can mix collections.
     */
    fun toSongAdapterItem() = SongAdapterItem(
        itemId = itemId,
        collectionId = collectionId,
        collectionTitle = collectionTitle,
        itemNumber = itemNumber.orEmpty(),
        itemTitle = itemTitle.orEmpty(),
        itemSubtitle = itemSubtitle.orEmpty(),
        showCollectionAbbreviation = true,
    )
}
