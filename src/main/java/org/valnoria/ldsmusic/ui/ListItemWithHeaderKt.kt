/*
 * Flattens a list into rows, putting a header row before each item whose getHeaderId differs from
 * the previous item's id. For example, ids A, A, B give header, item, item, header, item.
 */
@file:JvmName("ListItemWithHeaderKt")

package org.valnoria.ldsmusic.ui

@Deprecated("Use insertSeparators")
inline fun <T, V, D> List<T>.toListItemsWithHeader(
    getHeaderId: (T) -> D,
    getHeader: (T) -> V
): List<ListItemWithHeader<T, V>> {
    val list = mutableListOf<ListItemWithHeader<T, V>>()
    var lastHeaderId: D? = null
    for (item in this) {
        val headerId = getHeaderId(item)
        if (lastHeaderId != headerId) {
            lastHeaderId = headerId
            val header = getHeader(item)
            // A null header adds no row, but its id is still recorded.
            if (header != null) {
                list += ListItemWithHeader(
                    item = null,
                    header = header,
                    type = ListItemWithHeader.HEADER_VIEW_TYPE
                )
            }
        }
        list += ListItemWithHeader(item = item)
    }
    return list
}
