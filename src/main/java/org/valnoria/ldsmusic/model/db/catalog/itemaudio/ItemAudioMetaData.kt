package org.valnoria.ldsmusic.model.db.catalog.itemaudio

import org.valnoria.ldsmusic.model.db.types.ItemAudioType
import org.valnoria.mobile.image.ImageRenditions

/**
 * Row shape for both findAllItemAudioMetaDataItems queries; playlistItem is true when a status 1
 * playlist entry references the item, and playlistId is that entry's id (null when none does).
 */
data class ItemAudioMetaData(
    val itemId: Long,
    val playlistItem: Boolean,
    val playlistId: String?,
    val title: String,
    val subtitle: String?,
    val collectionId: Long,
    val imageRenditions: ImageRenditions?,
    val audioType: ItemAudioType,
    val audioUrl: String,
    val audioFileSize: Int,
    val audioDuration: Int,
)
