/*
 * Room FTS4 virtual table of document text, where title, subtitle, first line and content are all
 * full-text searchable and any of them may be null.
 */
package org.valnoria.ldsmusic.model.db.catalog.documentFts

import androidx.room.Entity
import androidx.room.Fts4

@Fts4
@Entity(tableName = "DocumentFts")
data class DocumentFts(
    val title: String?,
    val subtitle: String?,
    val firstLine: String?,
    val content: String?,
)
