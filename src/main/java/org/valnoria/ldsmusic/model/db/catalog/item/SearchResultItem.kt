/*
 * Result shape for ItemDao's number and full-text searches. Neither query selects indexType, so
 * there it stays UNKNOWN.
 */
package org.valnoria.ldsmusic.model.db.catalog.item

import org.valnoria.ldsmusic.model.db.types.CollectionIndexType

data class SearchResultItem(
    val itemId: Long = 0L,
    val collectionId: Long = 0L,
    val title: String? = null,
    val subTitle: String? = null,
    val number: String? = null,
    val indexType: CollectionIndexType = CollectionIndexType.UNKNOWN
)
