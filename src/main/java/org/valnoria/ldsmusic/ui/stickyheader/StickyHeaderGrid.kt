package org.valnoria.ldsmusic.ui.stickyheader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

@Composable
public fun StickyHeaderGrid(
    modifier: Modifier = Modifier,
    lazyGridState: LazyGridState,
    isKeyOfItemSticky: (LazyGridItemInfo) -> Boolean = { false },
    contentKey: ((Int) -> Any?)? = null,
    stickyHeader: @Composable () -> Unit = {},
    showScrollToTopButtonProvider: (Int) -> Boolean = { false },
    scrollToTopButtonContent: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    // use layoutInfo to recompute when the state changes.
    val def = lazyGridState.layoutInfo
    // Keyed on the layout info, so the offset is recomputed for each new layout.
    val yOffset by remember(def) {
        derivedStateOf {
            yOffsetOf(
                lazyGridState,
                isKeyOfItemSticky
            )
        }
    }

    Box(
        modifier = modifier,

        content = {
            content()

            // the header floats above the content, shifted by the computed offset
            Box(
                content = {
                    // Keyed on the first visible item's key, so the header's state stays with that
                    // item across list updates.
                    key(contentKey?.invoke(lazyGridState.firstVisibleItemIndex)) { stickyHeader() }
                },
                modifier = Modifier.offset { IntOffset(x = 0, y = yOffset) },
            )

            // The provider decides from the first visible index whether the button is shown.
            if (showScrollToTopButtonProvider(lazyGridState.firstVisibleItemIndex)) {
                Box(modifier = Modifier.align(Alignment.BottomEnd)) { scrollToTopButtonContent() }
            }

        },

        contentAlignment = Alignment.TopStart
    )
}

private fun yOffsetOf(lazyState: LazyGridState, isKeyOfItemSticky: (LazyGridItemInfo) -> Boolean): Int {
    // Top of the first visible item the matcher accepts. It is 0 when no such item is visible, so
    // the header then sits at the top.
    val startOfSticky = lazyState.layoutInfo.visibleItemsInfo
        .firstOrNull(isKeyOfItemSticky)
        ?.offset?.y ?: 0

    /* if we are inside a sticky header item
       check if there are offseted elements in the viewport and interpolate accordingly*/

    var firstBehindOffset: List<LazyGridItemInfo?> = listOf()
    lazyState.layoutInfo.visibleItemsInfo.forEach { item ->
        if (item.offset.y < startOfSticky) {
            firstBehindOffset = firstBehindOffset + item
        }
    }
    val offset = firstBehindOffset.map { item ->
        if (item != null) {
            (item.size.height - (startOfSticky - item.offset.y))
        } else 0
    }.fold(0) { acc, i -> acc + i }
    // Each item above the header's top adds the part of its height reaching past that top. For
    // example, a header at y=100 and an item at y=40 with height 80 add 80-60=20, giving 80.
    val end = startOfSticky - offset

    return end
}
