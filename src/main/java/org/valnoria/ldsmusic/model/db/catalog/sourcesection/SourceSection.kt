/*
 * Room entity for a section tied to one language through languageId, with a position, a title and
 * an indexTitle.
 */
package org.valnoria.ldsmusic.model.db.catalog.sourcesection

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class SourceSection {
    @PrimaryKey
    var id: Long = 0

    var languageId = 0L

    var position: Int = 0

    var title: String = ""

    var indexTitle: String = ""
}
