/*
 * Shows the current sticky header's label as a section header with no padding. It draws nothing
 * when the state holds no header, when the header has no label, or when the label is empty.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ui.widget.SectionHeader

public class CatalogItemsContentStickyHeader(
    private val stickyHeaderItem: State<ListElement.Header?>,
) {
    @Composable
    public operator fun invoke() {
        stickyHeaderItem.value?.label?.let { label ->
            if (label.isNotEmpty()) {
                SectionHeader(label = label, padding = null)
            }
        }
    }
}
