package org.valnoria.ldsmusic.ui.widget

import androidx.compose.runtime.Composable
import org.valnoria.ldsmusic.ui.util.ThemePreviews

@ThemePreviews
@Composable
private fun SectionHeaderPreview() {
    // Only the header text is supplied.
    SectionHeader("This is a header")
}
