/*
 * Wraps caller content in a full-size box that reacts to a pull-down gesture and shows a spinner
 * at the top centre. One boolean flow drives both the pull state and the spinner, so the caller
 * owns the refresh lifecycle: releasing the pull calls onRefresh, and the spinner shows until the
 * flow reports false.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow

@Composable
fun RefreshBox(
    isRefreshingFlow: StateFlow<Boolean>,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so the spinner resumes from the
    // flow's latest value.
    val isRefreshing by isRefreshingFlow.collectAsStateWithLifecycle()
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)

    Box(
        modifier = modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState),
    ) {
        // Content is drawn first so the indicator, declared after it, paints on top.
        content()

        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
        )
    }

}
