/*
 * Shows the chip bottom-sheet content from assigned items, passing an empty lambda.
 */
package org.valnoria.ldsmusic.ui.widget.chip

import androidx.compose.runtime.Composable

internal class FilterChipPreviewContent {
    /**
     * Must be assigned before invoke, or reading it throws.
     */
    lateinit var items: List<ChipItem>

    @Composable
    operator fun invoke() = ChipModalBottomSheetContent(items, {})
}
