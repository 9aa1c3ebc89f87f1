/*
 * Builds a read-only diagnostic report covering the device, the app build, the catalog and update
 * checks. onViewCreated calls showAppInfo, which fills one StringBuilder section by section inside
 * a lifecycle-scoped coroutine. It then writes the result to a single text view. The binding is
 * created in onCreateView, so the report can only be produced once the view exists. The injected
 * repository and prefs supply the catalog and update values.
 */
package org.valnoria.ldsmusic.ux.about

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.BuildConfig
import org.valnoria.ldsmusic.databinding.AppInfoFragmentBinding
import org.valnoria.ldsmusic.model.prefs.Prefs
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.mobile.delegate.autoCleared
import org.valnoria.mobile.ui.util.LdsUiUtil

@AndroidEntryPoint
class AppInfoFragment : Hilt_AppInfoFragment() {

    @Inject
    lateinit var catalogRepository: CatalogRepository

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var uiUtil: LdsUiUtil

    /**
     * Assigned in onCreateView, and its lifetime is managed by the autoCleared delegate, so read
     * it only while the view exists.
     */
    private var binding: AppInfoFragmentBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AppInfoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showAppInfo()
    }

    /**
     * Uses requireContext and binding, which is why it is started from onViewCreated, when both
     * are available.
     */
    private fun showAppInfo() = lifecycleScope.launch {
        val text = StringBuilder()
            .append("=== System Info ===\n")
            .apply {
                append("Android Version: ").append(Build.VERSION.RELEASE).append("\n")
                append("Android System WebView: ")
                    .append(getPackageVersionName(ANDROID_SYSTEM_WEBVIEW_PACKAGE)).append("\n")
                append("Device Manufacturer: ").append(Build.MANUFACTURER).append("\n")
                append("Device Brand: ").append(Build.BRAND).append("\n")
                append("Device OS Version: ").append(Build.VERSION.RELEASE).append("\n")
                append("Screen density: ").append(uiUtil.getDeviceDisplayDensity(requireContext()))
                    .append("\n")
            }
            .append("\n")
            .append("=== Sacred Music ===\n")
            .apply {
                append("App Id: ").append(BuildConfig.APPLICATION_ID).append("\n")
                append("Version: ").append(BuildConfig.VERSION_NAME).append("\n")
                append("Version Code: ").append(BuildConfig.VERSION_CODE).append("\n")
                append("Build Time: ")
                    .append(DateUtils.formatDateTime(requireContext(), BuildConfig.BUILD_TIME, DATE_FORMAT_FLAGS)).append("\n")
            }
            .append("\n")
            .append("=== Catalog ===\n")
            .apply {
                append("Current Catalog Version: ").append(catalogRepository.getCatalogVersion()).append("\n")
                append("Force Catalog Version: ").append(prefs.getDeveloperCatalogVersion()).append("\n")
            }
            .append("\n")
            .append("=== Updates ===\n")
            .apply {
                append("Last Catalog Update Check: ").append(formatDateTimeText(prefs.getLastCatalogUpdateCheckTs())).append("\n")
            }
            .append("\n")
        // The text view is set once, after every section has been appended.
        binding.infoTextView.text = text.toString()
    }

    /**
     * If the package isn't installed, getPackageInfo throws NameNotFoundException and the package
     * name followed by "not found" is returned instead.
     */
    private fun getPackageVersionName(packageName: String): String =
        try {
            requireActivity().application.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "$packageName not found"
        }

    /**
     * A timestamp of zero or less means no check was recorded, so 0 gives "<never>". A positive
     * millisecond value shows date and time, but unlike DATE_FORMAT_FLAGS the year isn't forced.
     */
    private fun formatDateTimeText(ts: Long) = if (ts > 0) {
        DateUtils.formatDateTime(requireContext(), ts, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
    } else "<never>"

    companion object {
        const val ANDROID_SYSTEM_WEBVIEW_PACKAGE = "com.google.android.webview"
        /**
         * Used for the build time, so the year always appears alongside the date and time.
         */
        const val DATE_FORMAT_FLAGS = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
    }
}
