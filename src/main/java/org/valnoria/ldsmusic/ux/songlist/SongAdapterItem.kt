/*
 * Holds one song row's display data plus the two checks a list differ uses: identity by ids, and
 * equality across every field.
 */
package org.valnoria.ldsmusic.ux.songlist

data class SongAdapterItem(val id: Long,
                           val collectionId: Long,
                           val collectionTitle: String,
                           val number: String,
                           val title: String,
                           val subtitle: String?,
                           val showSongNumber: Boolean) {

    fun areItemsTheSame(
        otherItem: SongAdapterItem?
    ): Boolean = otherItem?.let {
        // Both ids must match, so the same song id in another collection counts as a different
        // item.
        collectionId == otherItem.collectionId &&
                id == otherItem.id
    } ?: false

    fun areContentsTheSame(
        otherItem: SongAdapterItem?
    ): Boolean = otherItem?.let {
        this == otherItem
    } ?: false
}
