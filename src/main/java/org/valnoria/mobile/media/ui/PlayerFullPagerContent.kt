/*
 * Places the player pager inside a Column padded by the given insets, passing all pager, queue and
 * state objects through unchanged.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.burnoutcrew.reorderable.ReorderableLazyListState

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PlayerFullPagerContent(
    paddingValues: PaddingValues,
    modifier: Modifier,
    pagerState: PagerState,
    orientation: Orientation,
    state: PlayerState,
    reorderableLazyListState: ReorderableLazyListState,
) {
    // The caller's modifier is used here with the padding added, and again, unpadded, by the
    // player layouts inside.
    Column(modifier = modifier.padding(paddingValues)) {
        PlayerFullContent(
            state = state,
            pagerState = pagerState,
            orientation = orientation,
            modifier = modifier,
            reorderableLazyListState = reorderableLazyListState,
        )
    }
}
