package org.valnoria.ldsmusic.ui.widget

import androidx.compose.runtime.Composable

@ThemePreviews
@Composable
private fun SectionHeaderPreview() {
    // The second argument is null, so only the header text is supplied.
    SectionHeader("This is a header", null)
}
