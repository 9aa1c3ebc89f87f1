/*
 * Returns a lazy-list item lambda that shows a section header. The labels exact-phrase and keyword
 * become localized search headings, and any other label, including an empty one, is shown
 * unchanged.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ui.widget.SectionHeader

@Composable
private fun SongListStickyHeaderContent(
    header: ListElement.Header,
): @Composable LazyItemScope.() -> Unit {
    return {
        val label = when {
            header.label == "exact-phrase" -> stringResource(R.string.search_exact_phrase)
            header.label == "keyword" -> stringResource(R.string.search_keyword_results)
            else -> header.label
        }

        SectionHeader(
            label = label,
        )
    }
}
