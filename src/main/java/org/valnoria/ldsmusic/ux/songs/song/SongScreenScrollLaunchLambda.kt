/*
 * Starts a coroutine in coroutineScope that animates scrollState to offset 0 and returns without
 * waiting for it.
 */
package org.valnoria.ldsmusic.ux.songs.song

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchScrollToTop(coroutineScope: CoroutineScope, scrollState: ScrollState) {
coroutineScope.launch { scrollState.animateScrollTo(0) }
}
