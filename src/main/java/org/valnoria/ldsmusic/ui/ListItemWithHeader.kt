/*
 * Holds either a list item or a header, tagged with its row view type.
 */
package org.valnoria.ldsmusic.ui

@Deprecated("Use insertSeparators")
class ListItemWithHeader<T, V>(
    val item: T?,
    val header: V? = null,
    val type: Int = ITEM_VIEW_TYPE
) {
    companion object {
        const val ITEM_VIEW_TYPE = 1
        const val HEADER_VIEW_TYPE = 2
    }
}
