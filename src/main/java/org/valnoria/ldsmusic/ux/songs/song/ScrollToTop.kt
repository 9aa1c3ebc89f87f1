/*
 * Animates a scroll state back to offset zero, the top of its content.
 */
package org.valnoria.ldsmusic.ux.songs.song

import androidx.compose.foundation.ScrollState

internal suspend fun ScrollState.scrollToTop() {
    animateScrollTo(0)
}
