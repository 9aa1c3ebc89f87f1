package org.valnoria.ldsmusic.model.db.types

/**
 * Sheet kind of an item in the older item catalog, stored there by ordinal: UNKNOWN is declared
 * first and so has ordinal 0, like its sibling types. A multi-item PDF holds several songs.
 */
enum class ItemSheetType {
    UNKNOWN,
    SINGLE_ITEM_PDF,
    MULTI_ITEM_PDF,
}
