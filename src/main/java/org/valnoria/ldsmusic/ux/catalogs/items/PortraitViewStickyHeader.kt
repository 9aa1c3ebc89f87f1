/*
 * Renders a section header that shows the label of a ListElement.Header inside a lazy list item.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ui.widget.SectionHeader

@Composable
internal fun LazyItemScope.PortraitViewStickyHeader(listElement: ListElement.Header) {
    SectionHeader(listElement.label)
}
