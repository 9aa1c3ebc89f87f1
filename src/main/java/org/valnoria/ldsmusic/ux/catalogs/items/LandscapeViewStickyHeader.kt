/*
 * Shows the current sticky header's label as a SectionHeader. It draws nothing when the State
 * holds null or a header with an empty label, and it recomposes when the value changes.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ui.widget.SectionHeader

class LandscapeViewStickyHeader (
    private val stickyHeaderItem: State<ListElement.Header?>,
    ) {
    @Composable
    operator fun invoke() {
        stickyHeaderItem.value?.let {
            if (it.label.isNotEmpty()){
                SectionHeader(label = it.label)
            }
        }
    }
}
