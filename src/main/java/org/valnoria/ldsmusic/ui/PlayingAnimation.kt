/*
 * Draws the given content and, while isPlaying is true, stacks a colored overlay and a looping
 * image on top of it. The looping image cycles through five drawables. An infinite transition
 * moves a float from 0 to the frame count once per second. The integer part of that float picks
 * which drawable is shown.
 */
package org.valnoria.ldsmusic.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

private val playingFrames = listOf(
    R.drawable.music_playing_icon1,
    R.drawable.music_playing_icon2,
    R.drawable.music_playing_icon3,
    R.drawable.music_playing_icon4,
    R.drawable.music_playing_icon5,
)

@Composable
fun PlayingAnimation(
    isPlaying: Boolean,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.CenterStart,
    color: Color = Color.Unspecified,
    overlayColor: Color = Color.Transparent,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = contentAlignment,
    ) {
        // Content is drawn first so the overlay and the frame image, placed later in the same Box,
        // render above it.
        content()

        // When not playing, the transition is not composed at all, so no animation runs.
        if (isPlaying) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        color = overlayColor,
                        shape = RectangleShape,
                    ),
            )

            val infiniteTransition = rememberInfiniteTransition(label = "PlayingAnimationTransition")
            // Linear easing from 0 to 5 over 1000 ms gives each frame about 200 ms before the
            // value restarts at 0.
            val playingAnim = infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = playingFrames.size.toFloat(),
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 1000,
                        easing = LinearEasing,
                    ),
                ),
                label = "PlayingAnimation",
            )
            // Every frame painter is resolved on each recomposition so any index can be looked up
            // directly.
            val frames = playingFrames.map { painterResource(id = it) }

            // toInt truncates, so a value of 2.7 shows frame 2; the end value 5.0 would index past
            // the list, hence the clamp to 4. Color.Unspecified keeps the drawable's own colors
            // with no tint.
            Image(
                painter = frames[playingAnim.value.toInt().coerceAtMost(playingFrames.lastIndex)],
                contentDescription = stringResource(R.string.audio_player_track_acc),
                contentScale = ContentScale.Fit,
                colorFilter = if (color == Color.Unspecified) null else ColorFilter.tint(color)
            )
        }
    }
}
