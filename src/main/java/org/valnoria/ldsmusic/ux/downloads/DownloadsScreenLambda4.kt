/*
 * Single-argument function object with two behaviours chosen by kind: reacting to a
 * SwipeToDismissBoxValue, or passing a search string to DownloadsUiState.onSearchQueryChanged.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.material3.SwipeToDismissBoxValue

class DownloadsScreenLambda4(
    // 0: handles a swipe-to-dismiss change, otherwise forwards a search query
    val kind: Int,
    val captured: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val value = arg as SwipeToDismissBoxValue
                // The captured action runs only for the two swiped values, so Settled does not
                // trigger it, yet true is returned for every value.
                if (value == SwipeToDismissBoxValue.StartToEnd || value == SwipeToDismissBoxValue.EndToStart) {
                    (captured as () -> Any?).invoke()
                }
                return true
            }
            else -> {
                val newTextFieldValue = arg as String
                (captured as DownloadsUiState).onSearchQueryChanged(newTextFieldValue)
                return Unit
            }
        }
    }
}
