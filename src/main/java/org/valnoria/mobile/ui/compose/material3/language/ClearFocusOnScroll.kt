/*
 * Clears keyboard focus, once per call, if the given list is being scrolled at that moment.
 */
package org.valnoria.mobile.ui.compose.material3.language

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusManager

internal suspend fun FocusManager.clearFocusOnScroll(scrollState: LazyListState) {
    if (scrollState.isScrollInProgress) {
        clearFocus()
    }
}
