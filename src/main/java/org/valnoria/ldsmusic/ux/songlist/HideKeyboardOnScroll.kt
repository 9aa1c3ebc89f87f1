/*
 * Hides the software keyboard when the list's scrolling flag is first read and each time it
 * changes, so both starting and stopping a scroll hide it.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.SoftwareKeyboardController

private suspend fun hideKeyboardOnScroll(
    lazyListState: LazyListState?,
    keyboardController: SoftwareKeyboardController?,
) {
    snapshotFlow {
        lazyListState?.isScrollInProgress == true
    }.collect(KeyboardHidingCollector(keyboardController))
}
