/*
 * Draws a centered indicator for a dialog. While loading it shows a spinning progress circle, and
 * otherwise it shows the pull-to-refresh arrow. The PullRefreshState and color are captured at
 * construction, and each call to invoke picks the branch from the loading flag.
 */
package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.pullrefresh.ArcRadius
import androidx.compose.material.pullrefresh.CircularArrowIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.StrokeWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class InputDialogIndicator(
    private val state: PullRefreshState,
    private val color: Color
) {
    @Composable
    operator fun invoke(loading: Boolean) {
        // Spinner while loading, otherwise the pull arrow; both sized to the arc plus its stroke
        val size = (ArcRadius + StrokeWidth) * 2
        // fillMaxSize lets the indicator center itself within whatever space the parent gives it.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (loading) {
                // Uses the arrow's StrokeWidth, so both indicators draw lines of equal thickness.
                CircularProgressIndicator(
                    strokeWidth = StrokeWidth,
                    color = color,
                    modifier = Modifier.size(size)
                )
            } else {
                // The arrow is drawn from the given state, so it shows whatever pull progress that
                // state reports.
                CircularArrowIndicator(
                    state,
                    color,
                    modifier = Modifier.size(size)
                )
            }
        }
    }
}
