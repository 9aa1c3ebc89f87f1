/*
 * Holds the three state flows that the fonts screen collects: text size, named font families and
 * overflow menu items.
 */
package org.valnoria.ldsmusic.ux.settings.fonts

import androidx.compose.ui.text.font.FontFamily
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.mobile.ui.compose.material3.menu.OverflowMenuItem

data class FontsScreenUiState(
    val fontSizeFlow: StateFlow<Float>,
    val fontFamiliesFlow: StateFlow<List<Pair<String, FontFamily>>>,
    val overflowMenuItemsFlow: StateFlow<List<OverflowMenuItem>>,
)
