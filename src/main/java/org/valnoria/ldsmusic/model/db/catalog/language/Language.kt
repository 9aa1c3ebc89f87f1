/*
 * Room entity with one row per language: an id primary key, a position, an iso6393 code and a
 * name.
 */
package org.valnoria.ldsmusic.model.db.catalog.language

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Language {
    @PrimaryKey
    var id: Long = 0

    var position = 0

    var iso6393 = ""

    var name = ""
}
