/*
 * Animates a lazy list back to its first item when a shared boolean flag becomes true, then clears
 * the flag.
 */
package org.valnoria.mobile.ui.compose.material3.language

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
fun ScrollToTopEffect(listState: LazyListState, scrollToTop: MutableState<Boolean>) {
    LaunchedEffect(scrollToTop.value) {
        if (scrollToTop.value) {
            listState.animateScrollToItem(0, 0)
            // Clearing the flag restarts the effect with false, which does nothing, so setting the
            // flag to true again triggers another scroll.
            scrollToTop.value = false
        }
    }
}
