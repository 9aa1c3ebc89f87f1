package org.valnoria.ldsmusic.ui.widget

import androidx.compose.runtime.Composable

@ThemePreviews
@Composable
private fun SectionHeaderPreview() {
    // Only the header text is supplied.
    SectionHeader("This is a header")
}
