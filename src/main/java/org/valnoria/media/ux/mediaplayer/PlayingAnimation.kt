/*
 * Draws a small rounded, tinted box whose image steps through a fixed list of drawable frames
 * while playing is true. An infinite transition animates a float from 0 to the frame count every
 * 1000 ms, and its integer part picks the frame. When not playing, start and target are both 0, so
 * the first frame stays still.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R

/**
 * Frames play in list order, and the list size sets the animation's end value, so adding a frame
 * slows each frame's share of the second.
 */
val playingFrames = listOf(
    R.drawable.music_playing_icon1,
    R.drawable.music_playing_icon2,
    R.drawable.music_playing_icon3,
    R.drawable.music_playing_icon4,
    R.drawable.music_playing_icon5
)

@Composable
fun PlayingAnimation(modifier: Modifier, playing: Boolean) {
    val infiniteTransition = rememberInfiniteTransition(label = "PlayingAnimationTransition")
    // With five frames, the offset runs linearly from 0 to 5 in 1000 ms and restarts, giving each
    // frame about 200 ms.
    val offset by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = if (playing) {
            playingFrames.size.toFloat()
        } else {
            0f
        },
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing)),
        label = "PlayingAnimation"
    )
    // painterResource is a composable call, so every frame's painter is resolved here in
    // composition, and picking a frame only indexes this list.
    val painters = playingFrames.map { painterResource(id = it) }

    // Frame index from the animated offset, clamped to the last frame
    fun getFrameNumber(): Int = minOf(offset.toInt(), playingFrames.lastIndex)

    // The box is sized to the mini artwork size, clipped to the small theme shape and filled at
    // 70% alpha.
    Box(
        modifier = modifier
            .size(PlayerSizeDefaults.miniArtworkSize.dp)
            .clip(MaterialTheme.shapes.small)
            .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = .7f)),
        contentAlignment = Alignment.Center
    ) {
        Image(
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            painter = painters[getFrameNumber()],
            contentDescription = null,
        )
    }
}
