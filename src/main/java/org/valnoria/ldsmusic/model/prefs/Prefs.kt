/*
 * Gathers the app's persisted settings into one injected singleton, each property delegating
 * storage to a typed delegate with an explicit key: enum settings use the per-type enum delegates,
 * other values use SharedPref. languageId is also published to a StateFlow. initLanguage chooses a
 * language from the catalog when none is stored, and checkDevMode sets developer mode and the HTTP
 * log level from MobileDevUtil.
 */
package org.valnoria.ldsmusic.model.prefs

import android.app.Application
import android.os.Build
import java.time.Instant
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.logging.HttpLoggingInterceptor
import org.valnoria.dev.library.HttpLogLevel
import org.valnoria.dev.library.MobileDevUtil
import org.valnoria.ldsmusic.model.db.types.ItemAudioType
import org.valnoria.ldsmusic.model.db.types.SongListSortType
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.ui.widget.ViewType
import org.valnoria.mobile.prefs.PrefsContainer
import timber.log.Timber

@Singleton
class Prefs @Inject constructor(
    private val application: Application,
    private val catalogRepository: CatalogRepository,
) : PrefsContainer("COMMON_NAMESPACE") {

    /**
     * Starts at 0 and receives the stored id in init.
     */
    private val _languageIdFlow = MutableStateFlow(0L)
    var languageId: Long by SharedPref(0L, "languageId", null, _languageIdFlow)

    val languageIdFlow: Flow<Long>
        get() = _languageIdFlow

    var songSort by SongSortEnumPref(this, "songSortType", null, SongListSortType.NUMERIC)

    var audioType by AudioTypeEnumPref(this, "audioType", null, ItemAudioType.WORDS_AND_MUSIC_MP3)

    var viewType by ViewTypeEnumPref(this, "songViewType", null, ViewType.SHEET)

    var theme by ThemeEnumPref(this, "displayThemeType", null, getThemeDefault())

    var showDarkSheetMusic by SharedPref(false, "showDarkSheetMusic")

    var lastCatalogUpdateCheckTs: Long by SharedPref(0L, "lastCatalogUpdateCheckTs")

    var workerCatalogUpdateVersion: Int by SharedPref(0, "workerCatalogUpdateVersion")

    var keyboardMode: KeyboardMode by KeyboardModeEnumPref(this, "keyboardMode", null, KeyboardMode.NUMERIC)

    var forceCatalogUpdate by SharedPref(false, "forceCatalogUpdate")

    var developerMode by SharedPref(false, "developerMode")

    var developerCatalogVersion by SharedPref("0", "developerCatalogVersion")

    var developerPdfMinDpi by SharedPref("0", "developerPdfMinDpi")

    var initialContentDownloaded by SharedPref(false, "initialContentDownloaded")

    var lastInstalledVersionCode by SharedPref(0, "lastInstalledVersionCode")

    var catalogAndroidDownloadId: Long by SharedPref(0L, "catalogAndroidDownloadId")

    var initialRemoteConfigComplete by SharedPref(false, "initialRemoteConfigComplete")

    /**
     * This block must stay below the languageId declaration: properties initialise top to bottom,
     * and reading languageId before its delegate exists would fail.
     */
    init {
        // publish the stored language id to the flow
        _languageIdFlow.value = languageId
    }

    var httpLogLevel: HttpLoggingInterceptor.Level by HttpLogLevelEnumPref(this, "httpLogLevel", null, HttpLoggingInterceptor.Level.NONE)
        private set

    suspend fun initLanguage() {
        // ::languageId.name is "languageId", matching the key given to SharedPref, so this check
        // works only while the two stay equal; a stored 0 counts as unset.
        if (preferenceManager.contains(::languageId.name) && languageId > 0)
            return

        // Fallback order: the default locale's three-letter code such as "spa", then "eng", then
        // id 1 when the catalog matches neither.
        val langId = with(catalogRepository) {
            getLanguageIdByLocale(Locale.getDefault().isO3Language)
                ?: getLanguageIdByLocale("eng")
                ?: 1L
            // default to 1
        }

        languageId = langId
    }

    /**
     * NUMERIC becomes TEXT and every other mode becomes NUMERIC; the new mode is stored through
     * the delegate and returned.
     */
    fun toggleKeyboardMode(): KeyboardMode {
        return when (keyboardMode) {
            KeyboardMode.NUMERIC -> KeyboardMode.TEXT.apply { keyboardMode = this }
            else -> KeyboardMode.NUMERIC.apply { keyboardMode = this }
        }
    }

    private fun getThemeDefault() =
        if (Build.VERSION.SDK_INT > 28) {
            DisplayThemeType.SYSTEM_DEFAULT
        } else {
            DisplayThemeType.LIGHT
        }

    fun checkDevMode() {
        val remoteDevInfo = MobileDevUtil.requestDevInfo(application, "org.valnoria.ldsmusic", false)
        if (remoteDevInfo != null) {
            Timber.i("devMode: [${remoteDevInfo.devModeEnabled}]  expire: [${Instant.ofEpochMilli(remoteDevInfo.expireTs)}]")
            // developerMode needs both the flag and a non-expired entry, while the log level is
            // mapped from the info either way, with unknown levels becoming NONE.
            developerMode = remoteDevInfo.devModeEnabled && !remoteDevInfo.isExpired
            httpLogLevel = when(remoteDevInfo.httpLogLevel) {
                HttpLogLevel.BASIC -> HttpLoggingInterceptor.Level.BASIC
                HttpLogLevel.HEADERS -> HttpLoggingInterceptor.Level.HEADERS
                HttpLogLevel.BODY -> HttpLoggingInterceptor.Level.BODY
                else -> HttpLoggingInterceptor.Level.NONE
            }
        } else {
            // A null result clears developerMode but leaves httpLogLevel at its last stored value.
            developerMode = false
        }
    }

    companion object {
        const val DEFAULT_SUPPORT_EMAIL = "support@app.example"
    }
}
