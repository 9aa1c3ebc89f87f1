/*
 * Refreshes the stored language list in the background, unless the shared periodic-and-Sunday
 * check tells this run to skip.
 */
package org.valnoria.ldsmusic.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository

@HiltWorker
class LanguagesUpdateWorker @AssistedInject constructor(
    private val languageRepository: LanguageRepository,
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // The label and inputData go to the shared check. A true result ends the run with success
        // without touching the repository.
        if (WorkScheduler.isPeriodicAndSunday("Language Update Check", inputData))
            return Result.success()

        languageRepository.updateLanguageList()
        return Result.success()
    }

    companion object {
        const val UNIQUE_WORK_NAME = "LanguageUpdateWorker"
        const val UNIQUE_ONE_TIME_WORK_NAME = "OneTimeLanguageUpdateWorker"
    }
}
