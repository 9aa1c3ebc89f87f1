/*
 * Shows the full-screen player as a horizontal pager. The page whose index matches the player
 * tab's position shows the player, laid out for the given orientation. Every other page shows the
 * reorderable playing-next queue. PlayerTabCallback sends each settled pager page back to the
 * state as the matching tab, so the pager and the selected tab stay in step.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.valnoria.mobile.media.PlayerContentTabs

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun PlayerFullContent(
    state: PlayerState,
    pagerState: PagerState,
    orientation: Orientation,
    modifier: Modifier,
    reorderableLazyListState: ReorderableLazyListState,
) {
    // Only the ordinal of this single tab is used, so page indexes must follow the declaration
    // order of PlayerContentTabs.
    val tabs = PlayerContentTabs.PLAYER_TAB

    HorizontalPager(
        state = pagerState,
    ) { page ->
        // The player tab shows the player; any other page shows the playing-next queue
        when {
            page == tabs.ordinal -> {
                // Vertical orientation gets the portrait layout and horizontal gets the landscape
                // one, with the same state and modifier.
                when (orientation) {
                    Orientation.Vertical -> PlayerFullPortrait(state, modifier)
                    Orientation.Horizontal -> PlayerFullLandscape(state, modifier)
                }
            }

            else -> Box(Modifier.fillMaxSize()) {
                // A queue click passes on only the item's mediaId.
                PlayingNext(
                    state = state,
                    reorderableLazyListState = reorderableLazyListState,
                    onPlayingNextClick = { state.onPlayingNextClick(it.mediaId) },
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PlayerTabCallback(
    state: PlayerState,
    pagerState: PagerState,
) {
    // Keying on pagerState restarts collection when a new pager state is supplied. snapshotFlow
    // emits the current page first, then only on changes. Each page number indexes
    // PlayerContentTabs.entries directly.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            state.onSelectTab(PlayerContentTabs.entries[page])
        }
    }
}
