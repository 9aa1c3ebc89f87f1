package org.valnoria.media.common

import java.util.Formatter
import java.util.Locale

object TimeFormatUtil {
    private val formatBuilder = StringBuilder()
    private val formatter: Formatter = Formatter(formatBuilder, Locale.getDefault())

    /**
     * Return time in format 02:35, or 1:02:35 when there are hours
     */
    fun formatMs(ms: Long, isNegative: Boolean): String {
        if (ms < 0) {
            return "--:--"
        }
        val totalSecs = ms / 1000
        val seconds = totalSecs % 60
        val minutes = totalSecs % 3600 / 60
        // Hours do not wrap at one day: 90,000,000 ms (25 h) gives 25:00:00.
        val hours = totalSecs / 3600
        // The formatter appends to the shared builder, so the builder is cleared first; otherwise
        // each result would also contain all earlier ones.
        formatBuilder.setLength(0)
        val hoursFormat = if (isNegative) "-%d:%02d:%02d" else "%d:%02d:%02d"
        val minutesFormat = if (isNegative) "-%02d:%02d" else "%02d:%02d"

        return if (hours > 0) formatter.format(hoursFormat, hours, minutes, seconds)
            .toString() else formatter.format(minutesFormat, minutes, seconds).toString()
    }
}
