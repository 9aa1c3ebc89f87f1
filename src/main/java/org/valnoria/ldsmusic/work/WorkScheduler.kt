/*
 * Enqueues the app's background work through WorkManager: a one-time initial content download,
 * daily catalog and styles checks, a five-day language check, and one-time syncs and updates.
 * Every request needs a network connection and is unique by name, so the chosen existing-work
 * policy decides whether a new call is dropped or replaces queued work. Periodic requests carry
 * KEY_PERIODIC_CHECK=true, and isPeriodicAndSunday reads that flag back so a caller can skip
 * Sunday runs.
 */
package org.valnoria.ldsmusic.work

import android.app.Application
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import co.touchlab.kermit.Logger
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.concurrent.TimeUnit

class WorkScheduler(context: Application) {
    companion object {
        const val KEY_PERIODIC_CHECK = "KEY_PERIODIC_CHECK"
        const val WORK_SCHEDULER_VERSION = 1

        // Periodic runs are skipped on Sundays
        fun isPeriodicAndSunday(funcPrefix: String, inputData: Data): Boolean {
            // A missing key reads as false, so one-time requests from enqueueOneTimeWhenOnline,
            // which set no input data, never count as periodic and still run on Sundays.
            val periodicCheck = inputData.getBoolean(KEY_PERIODIC_CHECK, false)
            Logger.i("$funcPrefix... periodicCheck[$periodicCheck]")
            // LocalDate.now() uses the device's default time zone, so "Sunday" is the local
            // calendar day.
            if (periodicCheck && LocalDate.now().dayOfWeek == DayOfWeek.SUNDAY) {
                Logger.i("$funcPrefix... Skipping periodic check because it is Sunday")
                return true
            }
            return false
        }
    }

    /**
     * Lazy, so WorkManager is looked up only when something is first scheduled or cancelled.
     */
    val workManager: WorkManager by lazy { WorkManager.getInstance(context) }

    fun scheduleInitialContentDownload() {
        // One-time Work
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val initialContentDownloadRequest = OneTimeWorkRequestBuilder<InitialContentDownloaderWorker>()
            .setConstraints(constraints)
            .build()

        // KEEP ignores this request while a download with this name is pending or running, so
        // repeated calls start only one download.
        workManager.beginUniqueWork("OneTimeInitialContentDownloaderWorker", ExistingWorkPolicy.KEEP, initialContentDownloadRequest)
            .enqueue()
    }

    fun startPeriodicWorkSchedules() {
        // Periodic Work

        // Check for catalog updates daily
        val catalogUpdateConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Marks these runs as periodic so isPeriodicAndSunday returns true for them on a Sunday.
        val catalogUpdateInputData = workDataOf(KEY_PERIODIC_CHECK to true)
        val pCatalogUpdateRequest = PeriodicWorkRequestBuilder<CatalogUpdateWorker>(1, TimeUnit.DAYS)
            .setConstraints(catalogUpdateConstraints)
            .setInputData(catalogUpdateInputData)
            .build()
        // KEEP leaves an existing periodic job and its timing untouched, so calling this at every
        // start does not reset the daily schedule.
        workManager.enqueueUniquePeriodicWork("PeriodicCatalogUpdateWorker", ExistingPeriodicWorkPolicy.KEEP, pCatalogUpdateRequest)

        // Check for styles updates daily
        val stylesUpdateConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val stylesUpdateInputData = workDataOf(KEY_PERIODIC_CHECK to true)
        val pStyleUpdateRequest = PeriodicWorkRequestBuilder<StylesUpdateWorker>(1, TimeUnit.DAYS)
            .setConstraints(stylesUpdateConstraints)
            .setInputData(stylesUpdateInputData)
            .build()
        workManager.enqueueUniquePeriodicWork("PeriodicStylesUpdateWorker", ExistingPeriodicWorkPolicy.KEEP, pStyleUpdateRequest)

        // check for languages every 5 days
        val languageUpdateConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val languageUpdateInputData = workDataOf(KEY_PERIODIC_CHECK to true)
        // Five days, while catalog and styles run every day.
        val pLanguageUpdateRequest = PeriodicWorkRequestBuilder<LanguagesUpdateWorker>(5, TimeUnit.DAYS)
            .setConstraints(languageUpdateConstraints)
            .setInputData(languageUpdateInputData)
            .build()
        workManager.enqueueUniquePeriodicWork("LanguageUpdateWorker", ExistingPeriodicWorkPolicy.KEEP, pLanguageUpdateRequest)
    }

    /**
     * How long a playlist sync waits before it runs. A newer request with the same name replaces a
     * waiting one, so a burst of playlist edits ends in one sync.
     */
    enum class Delay(val minutes: Long) {
        NONE(0),
        /**
         * Example: edits at minute 0 and minute 2 with LONG; the second REPLACE cancels the first,
         * so a single sync runs at about minute 7.
         */
        LONG(5),
    }

    fun schedulePlaylistSync(delay: Delay = Delay.NONE) {
        // REPLACE cancels a waiting or running sync with this name and enqueues this one in its
        // place.
        enqueueOneTimeWhenOnline<PlaylistSyncWorker>(PlaylistSyncWorker.UNIQUE_ONE_TIME_WORK_NAME, ExistingWorkPolicy.REPLACE, delay.minutes)
    }

    /**
     * A sync the user asks for runs at once; others keep a sync already waiting or running.
     */
    fun scheduleSyncPlaylistsAsync(fromUser: Boolean = false) {
        // A user request goes through REPLACE with no delay, so it overrides a sync that is still
        // waiting out a LONG delay.
        if (fromUser) {
            schedulePlaylistSync(Delay.NONE)
            return
        }
        // KEEP drops this request if a sync with this name is already queued, delayed or running.
        enqueueOneTimeWhenOnline<PlaylistSyncWorker>(PlaylistSyncWorker.UNIQUE_ONE_TIME_WORK_NAME, ExistingWorkPolicy.KEEP)
    }

    // Sync at app start
    fun startSyncWork() {
        // Not from the user, so an already queued sync is kept rather than restarted.
        scheduleSyncPlaylistsAsync()
    }

    fun scheduleOneTimeCatalogUpdate() {
        enqueueOneTimeWhenOnline<CatalogUpdateWorker>(CatalogUpdateWorker.UNIQUE_ONE_TIME_WORK_NAME, ExistingWorkPolicy.KEEP)
    }

    fun scheduleOneTimeStylesUpdate() {
        enqueueOneTimeWhenOnline<StylesUpdateWorker>(StylesUpdateWorker.UNIQUE_ONE_TIME_WORK_NAME, ExistingWorkPolicy.KEEP)
    }

    fun scheduleOneTimeLanguageUpdate() {
        enqueueOneTimeWhenOnline<LanguagesUpdateWorker>(LanguagesUpdateWorker.UNIQUE_ONE_TIME_WORK_NAME, ExistingWorkPolicy.KEEP)
    }

    // One unique one-time work that waits for a network connection
    private inline fun <reified W : ListenableWorker> enqueueOneTimeWhenOnline(name: String, policy: ExistingWorkPolicy, delayMinutes: Long = 0) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val request = OneTimeWorkRequestBuilder<W>()
            .setConstraints(constraints)
            .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
            .build()
        workManager.enqueueUniqueWork(name, policy, request)
    }

    fun cancelDownload(name: String) {
        // Cancels whatever work is queued or running under this unique name; a name with no work
        // does nothing.
        workManager.cancelUniqueWork(name)
    }
}
