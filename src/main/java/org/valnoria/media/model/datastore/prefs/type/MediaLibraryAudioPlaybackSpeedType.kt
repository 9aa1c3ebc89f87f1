package org.valnoria.media.model.datastore.prefs.type

import androidx.annotation.StringRes
import org.valnoria.ldsmusic.R

/**
 * Playback speed presets, stored by name. SPEED_CUSTOM plays at the separately stored custom speed,
 * so its own speed is only the normal one.
 */
enum class MediaLibraryAudioPlaybackSpeedType(val speed: Float, @StringRes val stringResId: Int) {
    SPEED_0_5(0.5f, R.string.playback_speed_0_5),
    SPEED_0_75(0.75f, R.string.playback_speed_0_75),
    SPEED_1_0(1.0f, R.string.playback_speed_1_0),
    SPEED_1_25(1.25f, R.string.playback_speed_1_25),
    SPEED_1_5(1.5f, R.string.playback_speed_1_5),
    SPEED_2_0(2.0f, R.string.playback_speed_2_0),
    SPEED_CUSTOM(1.0f, R.string.playback_speed_custom);

    /**
     * The speed as shown on the player's button, whole numbers without a fraction: 1.0f gives "1",
     * 1.25f gives "1.25".
     */
    val speedString: String
        get() = if (speed % 1 == 0f) speed.toInt().toString() else speed.toString()
}
