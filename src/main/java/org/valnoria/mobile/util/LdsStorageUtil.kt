/*
 * Each getter opens a fresh StatFs, either on the data directory or, while external storage is
 * mounted, on the external storage directory. It then reads total or available bytes. statFs turns
 * a path StatFs rejects into null, and the getters report that as 0.
 */
package org.valnoria.mobile.util

import android.os.Environment
import android.os.StatFs

/**
 * Sizes, in bytes, of the device's internal (data) and external storage; 0 where a storage can't
 * be read.
 */
class LdsStorageUtil {
    fun getTotalInternalStorage(): Long = statFs(Environment.getDataDirectory().path)?.totalBytes ?: 0L

    fun getAvailableInternalStorage(): Long = statFs(Environment.getDataDirectory().path)?.availableBytes ?: 0L

    fun getTotalExternalStorage(): Long = externalStatFs()?.totalBytes ?: 0L

    fun getAvailableExternalStorage(): Long = externalStatFs()?.availableBytes ?: 0L

    /**
     * Any state other than mounted, read-only included, counts as no external storage and gives 0.
     */
    private fun externalStatFs(): StatFs? =
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            statFs(Environment.getExternalStorageDirectory().path)
        } else {
            null
        }

    /**
     * StatFs throws IllegalArgumentException for a path it cannot read; that exception becomes
     * null here instead of reaching the caller.
     */
    private fun statFs(path: String): StatFs? = try {
        StatFs(path)
    } catch (e: IllegalArgumentException) {
        null
    }
}
