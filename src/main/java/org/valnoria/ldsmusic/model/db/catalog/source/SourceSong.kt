/*
 * Immutable row that joins an item's number, title and subtitle to its collection and source, with
 * the positions used to order it.
 */
package org.valnoria.ldsmusic.model.db.catalog.source

data class SourceSong(
    val itemId: Long = 0L,
    val collectionId: Long = 0L,
    val collectionTitle: String = "",
    val collectionPosition: Int = 0,
    val alphaSectionPosition: Int? = null,
    val alphaPosition: Int = 0,
    val itemNumber: String? = null,
    val itemTitle: String = "",
    val itemSubtitle: String? = null,
    val sourceId: Long = 0L,
)
