/*
 * Builds a plain-text diagnostic report for the developer info screen. On creation, a coroutine on
 * the injected IO dispatcher assembles device details, build details from BuildConfig and one
 * section for each downloaded catalog read through the repository's DAO. It then publishes the
 * finished string to the app-info flow in a single write. Both flows start as null and are private
 * and mutable, so only this class writes them, while the UI state hands them out typed as
 * read-only StateFlows.
 */
package org.valnoria.ldsmusic.ux.settings.appinfo

import android.app.Application
import android.os.Build
import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.BuildConfig
import org.valnoria.ldsmusic.inject.IoDispatcher
import org.valnoria.ldsmusic.model.db.app.downloadedcatalog.DownloadedCatalog
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository
import org.valnoria.mobile.about.util.getCurrentWebViewInfo
import org.valnoria.mobile.ui.util.LdsUiUtil
import org.valnoria.mobile.util.LdsDeviceUtil

@HiltViewModel
class AppDevInfoViewModel @Inject constructor(
    private val application: Application,
    private val downloadedCatalogRepository: DownloadedCatalogRepository,
    private val deviceUtil: LdsDeviceUtil,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val uiUtil: LdsUiUtil,
) : ViewModel() {

    private val appInfoFlow = MutableStateFlow<String?>(null)
    private val contentVersionInfoFlow = MutableStateFlow<String?>(null)

    val uiState = AppDevInfoUiState(
        appInfoFlow = appInfoFlow,
        contentVersionInfoFlow = contentVersionInfoFlow
    )

    init {
        // The DAO query and the WebView lookup run off the main thread, and viewModelScope cancels
        // the work if the view model is cleared before it finishes.
        viewModelScope.launch(ioDispatcher) {
            val text = buildString {
                appendLine("=== System Info ===")
                appendLine("Android Version: ${Build.VERSION.RELEASE}")
                appendLine("WebView implementation: ${getCurrentWebViewInfo(application, deviceUtil)}")
                appendLine("Device Manufacturer: ${Build.MANUFACTURER}")
                appendLine("Device Brand: ${Build.BRAND}")
                appendLine("Device OS Version: ${Build.VERSION.RELEASE}")
                appendLine("Screen density: ${uiUtil.getDisplayDensity(application)}")

                appendLine()
                appendLine("=== Sacred Music ===")
                appendLine("App Id: ${BuildConfig.APPLICATION_ID}")
                appendLine("Version: ${BuildConfig.VERSION_NAME}")
                appendLine("Version Code: ${BuildConfig.VERSION_CODE}")
                appendLine("Build time: ${formatDateTimeText()}")
                appendLine()

                val catalogs = downloadedCatalogRepository.downloadedCatalogDao().findAll()

                // An empty catalog list adds no catalog sections, which leaves only the system and
                // build sections.
                catalogs.forEach { catalog: DownloadedCatalog ->
                    appendLine("=== ${catalog.languageName.value} Catalog ===")
                    appendLine("Current Catalog Version: ${catalog.installedVersion}")
                    // A catalog whose lastSynced is null prints the placeholder; otherwise its
                    // offset date-time is printed in ISO-8601 form with the offset.
                    appendLine("Last Catalog Update Check: ${catalog.lastSynced?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) ?: "<never>"}")
                    appendLine()
                }
            }

            // The value is assigned once, after the whole string is built, so observers never see
            // a partial report.
            appInfoFlow.value = text
        }
    }

    // Defaults to the build timestamp (epoch millis)
    private fun formatDateTimeText(time: Long = 1745606886782L): String =
        DateUtils.formatDateTime(application, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
}
