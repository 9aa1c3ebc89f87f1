/*
 * Holds one alphabetic section of a language; its id key is supplied by callers, not generated.
 */
package org.valnoria.ldsmusic.model.db.catalog.itemalphabeticsection

import androidx.room.PrimaryKey

class ItemAlphabeticSection(
    @PrimaryKey(autoGenerate = false) var id: Long = 0,
    var languageId: Long = 0,
    var position: Int = 0,
    var title: String = "",
    var indexTitle: String = "",
)
