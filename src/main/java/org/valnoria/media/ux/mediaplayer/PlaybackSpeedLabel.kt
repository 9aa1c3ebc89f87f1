package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

// Whole-number speeds are shown without a fractional part
fun playbackSpeedLabel(customAudioPlaybackSpeed: Float): @Composable () -> String = {
    stringResource(R.string.speed_multiplication_factor, customAudioPlaybackSpeed.let { if (it % 1 == 0f) it.toInt() else it })
}
