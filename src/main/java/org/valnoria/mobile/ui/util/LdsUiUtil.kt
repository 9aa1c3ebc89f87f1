package org.valnoria.mobile.ui.util

import android.content.Context
import android.util.DisplayMetrics
import javax.inject.Inject

/**
 * Display helpers of the shared library.
 */
class LdsUiUtil @Inject constructor() {
    /** The density the app component sets; negative until measured. */
    var displayDensity = -1.0f

    /** The display's density bucket and scale, e.g. "xxhdpi (3.0)". */
    fun getDisplayDensity(context: Context): String {
        val metrics = context.resources.displayMetrics
        val bucket = when {
            metrics.densityDpi <= DisplayMetrics.DENSITY_LOW -> "ldpi"
            metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            metrics.densityDpi <= DisplayMetrics.DENSITY_HIGH -> "hdpi"
            metrics.densityDpi <= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            metrics.densityDpi <= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            else -> "xxxhdpi"
        }
        return "$bucket (${metrics.density})"
    }
}
