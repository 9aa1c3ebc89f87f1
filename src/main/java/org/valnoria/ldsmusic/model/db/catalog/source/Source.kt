/*
 * Room entity for one source, keyed by id, with its type, plain and HTML name, and alphabetical
 * position and section.
 */
package org.valnoria.ldsmusic.model.db.catalog.source

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.valnoria.ldsmusic.domain.SourceId
import org.valnoria.ldsmusic.domain.SourceName
import org.valnoria.ldsmusic.model.db.catalog.type.SourceType

/**
 * No extra indices, only the id key.
 */
@Entity(tableName = "Source", indices = [])
data class Source(
    @PrimaryKey
    val id: SourceId,
    val sourceType: SourceType,
    val abcPosition: Int,
    val abcSectionTitle: String,
    val name: SourceName,
    val nameHtml: String,
)
