package org.valnoria.media.model.datastore.prefs.type

import androidx.annotation.StringRes
import org.valnoria.ldsmusic.R

/**
 * Sleep timer options, in the order the sheet lists them. Stored by name. minutes is the countdown
 * a timed option schedules; value is its length as text, null for the options without one.
 */
enum class MediaLibrarySleepTimerType(val value: String?, val minutes: Int, @StringRes val stringResId: Int) {
    OFF("0", 0, R.string.sleep_timer_off),
    MINUTES_15("15", 15, R.string.sleep_timer_minutes_15),
    MINUTES_30("30", 30, R.string.sleep_timer_minutes_30),
    MINUTES_45("45", 45, R.string.sleep_timer_minutes_45),
    MINUTES_60("60", 60, R.string.sleep_timer_minutes_60),
    END_OF_TRACK("end_of_track", 0, R.string.sleep_timer_end_of_track),
    ALL_SONGS_FINISHED(null, 0, R.string.sleep_timer_all_songs_finished),
    PAUSE(null, 0, R.string.sleep_timer_pause);

    companion object {
        val DEFAULT_VALUE = OFF
    }
}
