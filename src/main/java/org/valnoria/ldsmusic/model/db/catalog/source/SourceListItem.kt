/*
 * Immutable row that pairs a source's id and name with its section's id and title.
 */
package org.valnoria.ldsmusic.model.db.catalog.source

data class SourceListItem(
    val sourceId: Long = 0,
    val sectionId: Long = 0,
    val sectionTitle: String = "",
    val sourceName: String = ""
)
