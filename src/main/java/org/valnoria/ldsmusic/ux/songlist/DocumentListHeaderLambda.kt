/*
 * Decides where a new section starts: a header is made for an item with no predecessor, or whose
 * header name differs from the item before it; otherwise null.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.ui.ListElement

object DocumentListHeaderLambda : (ListElement.Item<DocumentView>?, ListElement.Item<DocumentView>?) -> ListElement.Header? {
    override fun invoke(
        itemBefore: ListElement.Item<DocumentView>?,
        item: ListElement.Item<DocumentView>?
    ): ListElement.Header? =
        if (item != null) {
            if (itemBefore == null || itemBefore.headerName != item.headerName) {
                ListElement.Header(item.headerName, false)
            } else null
        } else null
}
