package org.valnoria.ldsmusic.model.db.catalog.documentFts

/**
 * Every column is nullable, so a row may hold only some of the searchable text.
 */
data class DocumentFts(
    val title: String?,
    val subtitle: String?,
    val firstLine: String?,
    val content: String?,
)
