/*
 * Runs a background catalog install-or-update for the user's chosen language. It does this only
 * after the initial content has been downloaded, and only when the shared scheduler check does not
 * ask to skip this run.
 */
package org.valnoria.ldsmusic.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import co.touchlab.kermit.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.util.AssetsUtil

@HiltWorker
class CatalogUpdateWorker @AssistedInject constructor(
    private val settingsRepository: SettingsRepository,
    private val assetsUtil: AssetsUtil,
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // Takes just the first value of the settings flow. A false value ends the run with
        // success, so WorkManager neither retries it nor marks it failed.
        if (!settingsRepository.initialContentDownloadedFlow.first()) {
            Logger.i("Skipping CatalogUpdateWorker until initial content is loaded...")
            return Result.success()
        }

        if (WorkScheduler.isPeriodicAndSunday("Catalog Update Check", inputData))
            return Result.success()

        val language = settingsRepository.getLanguage()

        // Passes the language's raw value, not the wrapper object.
        assetsUtil.installOrUpdateCatalog(language.value)

        return Result.success()
    }

    companion object {
        const val VERSION = 1
        const val UNIQUE_PERIODIC_WORK_NAME = "PeriodicCatalogUpdateWorker"
        const val UNIQUE_ONE_TIME_WORK_NAME = "OneTimeCatalogUpdateWorker"
    }
}
