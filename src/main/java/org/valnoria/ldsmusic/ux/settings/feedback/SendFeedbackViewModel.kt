/*
 * Collects device, app, content and usage details into a FeedbackDetail for the send-feedback
 * screen and publishes it as a StateFlow that is rebuilt whenever either private flow emits. At
 * construction, the initial value is built first and then the remote feedback settings are synced
 * into shared preferences. getFeedbackDetail does the actual assembly, reading each repository one
 * after another on the IO dispatcher while blocking its caller. A screen view is logged to
 * analytics on every resume.
 */
package org.valnoria.ldsmusic.ux.settings.feedback

import android.app.Application
import android.os.Build
import android.text.format.DateUtils
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import org.valnoria.ldsmusic.BuildConfig
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.ux.LifeCycleViewModel
import org.valnoria.mobile.about.remoteconfig.feedback.FeedbackRemoteConfigSync
import org.valnoria.mobile.about.util.ApplicationFeedbackInformation
import org.valnoria.mobile.about.util.Attachment
import org.valnoria.mobile.about.util.Categories
import org.valnoria.mobile.about.util.FeedbackDetail
import org.valnoria.mobile.ext.stateInDefault

@HiltViewModel
class SendFeedbackViewModel @Inject constructor(
    private val analytics: Analytics,
    private val application: Application,
    private val devSettingsRepository: DevSettingsRepository,
    private val downloadedCatalogRepository: DownloadedCatalogRepository,
    feedbackRemoteConfigSync: FeedbackRemoteConfigSync,
    private val playlistRepository: PlaylistRepository,
    private val remoteConfig: RemoteConfig,
    private val settingsRepository: SettingsRepository,
) : LifeCycleViewModel() {

    /**
     * The boolean itself is discarded by the combine below; any emission only acts as a trigger to
     * rebuild the detail.
     */
    private val _feedbackConfigSynced = MutableStateFlow(false)
    /**
     * Null means no attachment; a file here becomes a one-element attachment list.
     */
    private val _dataFile: MutableStateFlow<File?> = MutableStateFlow(null)

    /**
     * The initial value is computed synchronously during construction. Every later emission of
     * either source calls getFeedbackDetail again and re-runs all repository reads.
     */
    val feedbackDetailFlow: StateFlow<FeedbackDetail> =
        combine(
            _feedbackConfigSynced,
            _dataFile,
        ) { _, dataFile ->
            getFeedbackDetail(dataFile = dataFile?.let { arrayListOf(it) })
                .also {
                    // Only rebuilt values are checked; the initial value given to stateInDefault
                    // skips this check.
                    if (it.feedbackEmail.isBlank()) {
                        throw IllegalStateException("Feedback email must be a valid email address")
                    }
                }
        }
            .stateInDefault(viewModelScope, getFeedbackDetail(null))

    init {
        // Property initializers run in declaration order before this block, so the initial
        // feedback detail is built before the preferences are updated.
        syncRemoteConfig(feedbackRemoteConfigSync)
    }

    /**
     * Blocks the calling thread until all six repository reads finish, since each runBlocking
     * waits for its call before the next starts. A null list leaves both attachments and authority
     * null.
     */
    fun getFeedbackDetail(dataFile: ArrayList<File>?): FeedbackDetail {
        // Fixed timestamp shown next to the app name
        val appInfo = Pair(application.getString(R.string.app_name), DateUtils.formatDateTime(application, 1745606886782L, DATE_FORMAT_FLAGS))

        // Whatever string remote config returns here is what the blank check in feedbackDetailFlow
        // tests.
        val feedbackEmail: String = remoteConfig.getString("supportEmailAddress")

        // Category list with id 0, holding six localized labels in the order the user sees them.
        val categories = Categories(
            0,
            arrayListOf(
                application.getString(R.string.feedback_category_how_do_i),
                application.getString(R.string.feedback_category_compliment),
                application.getString(R.string.feedback_category_feature_request),
                application.getString(R.string.feedback_category_bug),
                application.getString(R.string.feedback_category_content_issue_or_request),
                application.getString(R.string.feedback_category_other),
            ),
        )
        // Id 1 with an empty pair list, so no extra detail fields are requested.
        val feedbackTypeCategories = Categories(
            1,
            arrayListOf<Pair<String, String>>(),
        )
        // Gathers the HTML body sent as customAdditionalDetailsHtml, with one <br/>-separated line
        // per fact.
        val feedbackDetail = StringBuilder()

        val contentServerType = runBlocking(context = Dispatchers.IO) {
            devSettingsRepository.getContentServerType()
        }

        val downloadedCatalogList = runBlocking(context = Dispatchers.IO) {
            downloadedCatalogRepository.downloadedCatalogDao().findAllInstalled()
        }

        // The repository result is wrapped; .value gives the language code passed to Locale below.
        val language = runBlocking(context = Dispatchers.IO) {
            settingsRepository.getLanguage()
        }.value

        val playlistCount = runBlocking(context = Dispatchers.IO) {
            playlistRepository.playlistDao().getPlaylistCount()
        }
        val feedbackLastViewed = runBlocking(context = Dispatchers.IO) {
            settingsRepository.feedbackLastViewed()
        }
        val feedbackLastPlayed = runBlocking(context = Dispatchers.IO) {
            settingsRepository.feedbackLastPlayed()
        }

        feedbackDetail.append("<b>${application.getString(R.string.app_name)} 2.5.1-(22646.2104574)</b><br/>")
        feedbackDetail.append("Android ${Build.VERSION.RELEASE}, (SDK:${Build.VERSION.SDK_INT}) on ${Build.MANUFACTURER} ${Build.MODEL}<br/>")
        feedbackDetail.append("Device locale: ${Locale.getDefault().displayLanguage} (${Locale.getDefault().language}) (${Locale.getDefault().isO3Language})  (${Locale.getDefault().toLanguageTag()})<br/>")
        // For example, a code of "es" produces "Content language: Spanish (es)" in an English
        // default locale.
        feedbackDetail.append("Content language: ${Locale(language).displayName} ($language)<br/>")
        feedbackDetail.append("Content lane: ${contentServerType.name}<br/>")
        feedbackDetail.append("Installed catalogs:<br/>")
        // Writes one line per installed catalog, e.g. "- name (id): version (lastSynced)"; with no
        // catalogs, only the heading and a blank line appear.
        downloadedCatalogList.forEach { downloadedCatalog ->
            feedbackDetail.append("- ${downloadedCatalog.languageName} (${downloadedCatalog.languageId}): ${downloadedCatalog.installedVersion} (${downloadedCatalog.lastSynced})<br/>")
        }
        feedbackDetail.append("<br/>")
        feedbackDetail.append("Last viewed: $feedbackLastViewed<br/>")
        feedbackDetail.append("Last played: $feedbackLastPlayed<br/>")
        feedbackDetail.append("<br/>")
        // This last line has no trailing <br/>.
        feedbackDetail.append("Playlists: $playlistCount")

        // lazyOf wraps an already built value, so nothing is deferred. authority is set whenever a
        // list is given, even an empty one.
        return FeedbackDetail(
            applicationInformation = lazyOf(ApplicationFeedbackInformation(BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE.toString(), appInfo.second, application.packageName, appInfo.first)),
            feedbackEmail = feedbackEmail,
            categories = categories,
            additionalDetails = feedbackTypeCategories,
            customAdditionalDetailsHtml = feedbackDetail.toString(),
            attachments = dataFile?.mapTo(ArrayList()) { Attachment(it.name, it.toUri().toString()) },
            authority = dataFile?.let { application.getString(R.string.file_provider) },
        )
    }

    /**
     * Both remote config ids are read before the URL comparison and are written to preferences on
     * every call, whether or not setup runs.
     */
    private fun syncRemoteConfig(feedbackRemoteConfigSync: FeedbackRemoteConfigSync) {
        val tempUsernameId = remoteConfig.getString("feedbackId1")
        val tempPasswordId = remoteConfig.getString("feedbackId2")
        val sharedPreferences = feedbackRemoteConfigSync.aboutRemoteConfigPrefs.sharedPreferences
        // A missing stored value counts as changed, so the first run stores the URL and syncs.
        val oldUrl = sharedPreferences.getString(
            "feedback_remote_config_url", null
        )
        if (oldUrl != feedbackConfigUrl) {
            // A blank URL is never stored, so the comparison keeps failing and setup runs again on
            // each construction.
            if (feedbackConfigUrl.isNotBlank()) {
                sharedPreferences.edit {
                    putString("feedback_remote_config_url", feedbackConfigUrl)
                }
            }
            // Runs whenever the URL differs from the stored one, including the first time, when
            // nothing is stored yet.
            feedbackRemoteConfigSync.setup()
        }
        // Written in two separate edits, after the setup call.
        sharedPreferences.edit {
            putString("feedback_username", tempUsernameId)
        }
        sharedPreferences.edit {
            putString("feedback_password", tempPasswordId)
        }
    }

    override fun onResume() {
        // Logged on every resume, not only the first.
        analytics.logScreen("Send Feedback")
    }

    companion object {
        /**
         * Address of the feedback config: a setting that starts from the system property
         * "valnoria.feedbackConfigUrl" and may be set at run time.
         */
        @JvmStatic
        var feedbackConfigUrl: String = System.getProperty("valnoria.feedbackConfigUrl", "https://cdn.example/mobile/config/android/v1/feedback_prod.json")

        /**
         * Formats the fixed timestamp in appInfo with date, year and time of day.
         */
        const val DATE_FORMAT_FLAGS = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
    }
}
