/*
 * Result shape for ItemDao.findAnalyticsData, filled by its column aliases.
 */
package org.valnoria.ldsmusic.model.db.catalog.item

data class ItemAnalyticsData(
    val itemUri: String,
    val collectionUri: String,
    val locale: String
)
