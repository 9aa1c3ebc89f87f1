/*
 * Holds an item's searchable title, subtitle, first line and text per language.
 */
package org.valnoria.ldsmusic.model.db.catalog.itemfts

class ItemFts(
    var rowId: Int = 0,
    var content: String = "",
    var title: String = "",
    var subtitle: String = "",
    var firstLine: String = "",
    var text: String = "",
    var languageId: Long = 0,
)
