/*
 * Animates a pager with a spring to the page at the selected tab's index, with no page offset.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import org.valnoria.mobile.media.PlayerContentTabs

internal suspend fun PagerState.scrollToSelectedTab(selectedSheetTab: State<PlayerContentTabs>) {
    animateScrollToPage(selectedSheetTab.value.index, 0f, spring())
}
