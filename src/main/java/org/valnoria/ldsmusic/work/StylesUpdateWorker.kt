/*
 * Installs or updates styles and then fonts through StylesUpdateUtil as background work. It skips
 * the run when WorkScheduler reports periodic work on a Sunday.
 */
package org.valnoria.ldsmusic.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import org.valnoria.ldsmusic.util.StylesUpdateUtil

@HiltWorker
class StylesUpdateWorker @AssistedInject constructor(
    private val stylesUpdateUtil: StylesUpdateUtil,
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // The check reads this worker's inputData. When it returns true, the worker succeeds
        // without touching styles or fonts.
        if (WorkScheduler.isPeriodicAndSunday("Styles Update Check", inputData)) return Result.success()

        // Styles run before fonts. An exception from either call is not caught here, and success
        // is returned only after both finish.
        stylesUpdateUtil.installOrUpdateStyles()
        stylesUpdateUtil.installOrUpdateFonts()
        return Result.success()
    }

    companion object {
        const val UNIQUE_ONE_TIME_WORK_NAME = "OneTimeStylesUpdateWorker"
        const val UNIQUE_PERIODIC_WORK_NAME = "PeriodicStylesUpdateWorker"
    }
}
