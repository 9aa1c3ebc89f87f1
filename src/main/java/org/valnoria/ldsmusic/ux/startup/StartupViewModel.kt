/*
 * Runs app startup on a background coroutine and reports to the UI through two StateFlows:
 * startupProgressFlow for step progress and eventFlow for the outcome. startup() first checks a
 * stored stop date. It then resolves the catalog language, and forceDeviceLocaleOnUpgrade runs
 * first so a first install stores the device language. Next it checks the local catalog database,
 * downloading and installing the catalog when the check fails, and finally starts the initial
 * content download and periodic work. A StartupError surfaces as an event, and
 * onErrorMessageOKClicked either reruns startup() or emits CloseApp.
 */
package org.valnoria.ldsmusic.ux.startup

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.ENG_LEGACY_CODE
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.inject.IoDispatcher
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository
import org.valnoria.ldsmusic.util.AssetsUtil
import org.valnoria.ldsmusic.util.CatalogUtil
import org.valnoria.ldsmusic.util.StartupUtil
import org.valnoria.ldsmusic.ux.songs.SongTab
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.mobile.download.DownloadManagerHelper
import org.valnoria.mobile.download.RemoteAssetInstaller
import org.valnoria.mobile.util.LdsTimeUtil

@HiltViewModel
class StartupViewModel @Inject constructor(
    downloadManagerHelper: DownloadManagerHelper,
    private val application: Application,
    private val assetsUtil: AssetsUtil,
    private val catalogDatabaseRepository: CatalogDatabaseRepository,
    private val catalogRepository: CatalogRepository,
    private val catalogUtil: CatalogUtil,
    private val downloadedCatalogRepository: DownloadedCatalogRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val languageRepository: LanguageRepository,
    private val settingsRepository: SettingsRepository,
    private val startupUtil: StartupUtil,
    private val timeUtil: LdsTimeUtil,
    private val workScheduler: WorkScheduler
) : ViewModel() {

    /**
     * Stays null until startup succeeds, fails or hits the stop date. Because it is a StateFlow,
     * setting a value equal to the current one does not re-notify collectors.
     */
    private val _eventFlow = MutableStateFlow<Event?>(null)
    val eventFlow = _eventFlow.asStateFlow()

    /**
     * Stays null until the stop-date check passes, then holds the current step count and messages.
     */
    private val _startupProgressFlow = MutableStateFlow<StartupProgress?>(null)
    val startupProgressFlow = _startupProgressFlow.asStateFlow()

    /**
     * Used only by downloadAndInstallCatalog.
     */
    private val remoteAssetInstaller = RemoteAssetInstaller(application, downloadManagerHelper)

    /**
     * The work runs in viewModelScope on the IO dispatcher, so it is cancelled when the view model
     * is cleared; each call, including a retry, launches a new coroutine.
     */
    fun startup() {
        viewModelScope.launch(ioDispatcher) {
            logStartupProgress("Startup STARTED")
            val stopDate = settingsRepository.stopDateFlow.first()
            // Only a stop date strictly before today ends startup; a stop date equal to today
            // still proceeds, and no progress is shown on this path.
            if (stopDate != null && stopDate.isBefore(LocalDate.now())) {
                _eventFlow.value = Event.EndOfLife
                return@launch
            }

            // Starting from 0 makes the two showProgress calls below produce steps 1 and 2.
            _startupProgressFlow.value = StartupProgress(progress = 0)
            val startTime = System.currentTimeMillis()

            showProgress("Prepare catalog")

            val downloadLanguage = getDownloadLanguage()
            // The folder-item count for the chosen language is what startupCatalogDatabaseCheck
            // uses, together with the language, to decide whether the catalog must be fetched.
            val catalogSize = catalogRepository.getAllLibraryCatalogFolderItemViewsFlow(downloadLanguage.value).first().size
            if (!assetsUtil.startupCatalogDatabaseCheck(catalogSize, downloadLanguage.value)) {
                showUpdatingMessage()
                // A non-null error ends this run; the progress flow keeps its last indeterminate
                // state.
                val startupError = downloadAndInstallCatalog(downloadLanguage)
                if (startupError != null) {
                    _eventFlow.value = Event.ShowStartupError(startupError)
                    return@launch
                }
            }

            showProgress("Content item download")
            startupUtil.downloadInitialContent()
            workScheduler.startPeriodicWorkSchedules()

            logStartupProgress("Startup FINISHED")
            // Example: 3,725,042 ms gives 1 h, leaving 125,042 ms for 2 m, then 5,042 ms for 5 s
            // and 42 ms remainder, logged as "1h 2m 5.042s".
            val elapsedMillis = System.currentTimeMillis() - startTime
            val elapsedHours = TimeUnit.MILLISECONDS.toHours(elapsedMillis)
            val elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis - TimeUnit.HOURS.toMillis(elapsedHours))
            val elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis - TimeUnit.HOURS.toMillis(elapsedHours) - TimeUnit.MINUTES.toMillis(elapsedMinutes))
            val elapsedRemainderMillis = TimeUnit.MILLISECONDS.toMillis(elapsedMillis - TimeUnit.HOURS.toMillis(elapsedHours) - TimeUnit.MINUTES.toMillis(elapsedMinutes) - TimeUnit.SECONDS.toMillis(elapsedSeconds))

            // The largest nonzero unit picks the format, so 850 ms logs "850ms" and 5,042 ms logs
            // "5.042s"; Locale.US keeps the separator a dot.
            val elapsedTime = when {
                elapsedHours > 0 -> "%dh %dm %d.%03ds".format(Locale.US, elapsedHours, elapsedMinutes, elapsedSeconds, elapsedRemainderMillis)
                elapsedMinutes > 0 -> "%dm %d.%03ds".format(Locale.US, elapsedMinutes, elapsedSeconds, elapsedRemainderMillis)
                elapsedSeconds > 0 -> "%d.%03ds".format(Locale.US, elapsedSeconds, elapsedRemainderMillis)
                else -> "${elapsedRemainderMillis}ms"
            }
            Logger.d { "[Startup] Startup Elapsed Time: ($elapsedTime)" }

            _eventFlow.value = Event.StartupSuccess
        }
    }

    /**
     * Order: the stored language if the language table lists it, else the device's three-letter
     * ISO language code if listed, else ENG_LEGACY_CODE. The last two are saved, and join() waits
     * for the write before returning.
     */
    private suspend fun getDownloadLanguage(): LegacyLocaleCode {
        forceDeviceLocaleOnUpgrade()

        val languageCode = settingsRepository.getLanguage()
        val legacyCodeList = languageRepository.languageDao().findAllLegacyCode()
        val deviceLocaleCode = LegacyLocaleCode(Locale.getDefault().isO3Language)
        if (legacyCodeList.contains(languageCode)) {
            return languageCode
        } else if (legacyCodeList.contains(deviceLocaleCode)) {
            settingsRepository.setLanguageAsync(deviceLocaleCode).join()
            return deviceLocaleCode
        } else {
            settingsRepository.setLanguageAsync(ENG_LEGACY_CODE).join()
            return ENG_LEGACY_CODE
        }
    }

    /**
     * Each call advances the step by one and keeps the default maxProgress; a null flow starts at
     * step 1.
     */
    private fun showProgress(logMessage: String) {
        logStartupProgress(logMessage)

        val startupProgress = _startupProgressFlow.value
        if (startupProgress == null) {
            _startupProgressFlow.value = StartupProgress(1, logMessage = logMessage)
        } else {
            _startupProgressFlow.value = StartupProgress(startupProgress.progress + 1, logMessage = logMessage)
        }
    }

    /**
     * Keeps the current step but switches to an indeterminate downloading message. It does nothing
     * while progress is null, which startup() avoids by setting step 0 first.
     */
    private fun showUpdatingMessage() {
        val progress = _startupProgressFlow.value?.progress
        if (progress != null) {
            _startupProgressFlow.value = StartupProgress(
                progress,
                userMessage = application.getString(R.string.startup_status_downloading),
                indeterminate = true,
            )
        }
    }

    /**
     * Returns null on success, or a StartupError whose retryAble is always false, so acknowledging
     * any of these errors closes the app.
     */
    private suspend fun downloadAndInstallCatalog(language: LegacyLocaleCode): StartupError? {
        try {
            val downloadRequestData =
                catalogUtil.getCatalogDownloadRequestData(language) ?: return StartupError(
                    message = application.getString(R.string.startup_internet_required),
                )
            val sourceUri = downloadRequestData.sourceUri
            val destinationFileName = downloadRequestData.destinationUri
            val title = downloadRequestData.title

            // The installer hands the downloaded file to the callback, which installs the
            // compressed catalog.
            val result = remoteAssetInstaller.install(
                assetSourceUri = sourceUri,
                assetDestinationFilename = destinationFileName,
                notificationTitle = application.getString(R.string.app_name),
                notificationMessage = title,
            ) { downloadedFile ->
                catalogUtil.installDownloadedCompressedCatalog(downloadedFile)
            }

            // The version is read only after a successful install. Any other result type returns
            // the installer's message, or the general error text when that message is empty.
            val version = when (result.resultType) {
                RemoteAssetInstaller.InstallResultType.SUCCESS -> catalogRepository.getVersion(language.value)
                else -> {
                    val errorMessage = if (result.message.isNotEmpty()) {
                        result.message
                    } else {
                        application.getString(R.string.toast_error_general)
                    }
                    return StartupError(message = errorMessage)
                }
            }

            val languageNativeName = languageRepository.getLanguageNativeNameByLocale(language)
            // After a successful install the database is registered and the download recorded; the
            // native name may be null.
            catalogDatabaseRepository.autoRegisterDatabase(language.value)
            downloadedCatalogRepository.recordCatalogDownloaded(language.value, languageNativeName?.value, version)
            return null

        } catch (e: SecurityException) {
            return StartupError(
                message = application.getString(R.string.toast_error_general),
            )
        }
    }

    /**
     * Compares the stored app version with the package versionName and stores the new one when
     * they differ, without waiting for that write. A null versionName becomes the text "null"
     * through the string template.
     */
    suspend fun forceDeviceLocaleOnUpgrade() {
        val appVersion = settingsRepository.appVersionFlow.first()
        // API 33 and later take the PackageInfoFlags overload; older releases use the int-flags
        // form.
        val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.packageManager.getPackageInfo(application.packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION")
            application.packageManager.getPackageInfo(application.packageName, 0)
        }
        val packageInfoVersion = "${packageInfo.versionName}"
        if (!packageInfoVersion.equals(appVersion)) {
            settingsRepository.setAppVersionAsync(packageInfoVersion)

            // No stored version yet: start from the device language and the default song tab
            if (appVersion.isEmpty()) {
                val deviceLocaleCode = LegacyLocaleCode(Locale.getDefault().isO3Language)
                settingsRepository.setLanguageAsync(deviceLocaleCode).join()
                settingsRepository.setSongTabSelectedAsync(SongTab.Default)
            }
        }
    }

    /**
     * Outcomes collected by the UI from eventFlow; only ShowStartupError carries data.
     */
    sealed class Event {
        data object StartupSuccess : Event()
        data object EndOfLife : Event()
        data object CloseApp : Event()
        class ShowStartupError(val startupError: StartupError) : Event()
    }

    /**
     * indeterminate tells the UI to ignore progress against maxProgress and show userMessage as
     * ongoing work.
     */
    data class StartupProgress(
        val progress: Int,
        val maxProgress: Int = TOTAL_STARTUP_PROGRESS,
        val userMessage: String = "",
        val logMessage: String = "",
        val indeterminate: Boolean = false,
    )

    /**
     * retryAble decides in onErrorMessageOKClicked whether startup reruns or the app closes.
     */
    data class StartupError(
        val message: String,
        val retryAble: Boolean = false,
    )

    /**
     * A retry reruns the whole sequence, including the stop-date check and language resolution.
     */
    fun onErrorMessageOKClicked(startupError: StartupError) {
        if (startupError.retryAble) {
            startup()
        } else {
            _eventFlow.value = Event.CloseApp
        }
    }

    companion object {
        /**
         * The default maxProgress for every StartupProgress built here.
         */
        const val TOTAL_STARTUP_PROGRESS = 3

        private fun logStartupProgress(message: String) {
            Logger.i { "Startup progress: [$message]" }
        }
    }
}
