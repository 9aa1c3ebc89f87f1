/*
 * Returns a lambda that draws a section header for the sticky header. It draws nothing when there
 * is no header or its label is empty.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.runtime.Composable
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ui.widget.SectionHeader

@Composable
private fun SongListGridStickyHeader(
    stickyHeaderItem: ListElement.Header?,
): @Composable () -> Unit {
    return {
        stickyHeaderItem?.takeIf { it.label.isNotEmpty() }?.let {
            SectionHeader(
                label = it.label,
            )
        }
    }
}
