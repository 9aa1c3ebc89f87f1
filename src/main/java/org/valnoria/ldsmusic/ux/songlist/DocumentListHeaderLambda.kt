package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.ui.ListElement

object DocumentListHeaderLambda : (ListElement.Item?, ListElement.Item?) -> Any? {
    override fun invoke(
        itemBefore: ListElement.Item?,
        item: ListElement.Item?
    ): Any? =
        if (item != null) {
            // Adds a header before the first item and at each name change. For names A, A, B,
            // headers go before the first A and before B.
            if (itemBefore == null || itemBefore.headerName != item.headerName) {
                ListElement.Header(item.headerName, false)
            } else null
        } else null
}
