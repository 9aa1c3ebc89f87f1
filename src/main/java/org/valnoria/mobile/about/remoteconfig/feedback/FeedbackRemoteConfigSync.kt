/*
 * Refreshes the stored feedback base URL from a remote config document. setup starts the work in a
 * new coroutine on the Default dispatcher, and the sync then moves to IO. It checks connectivity,
 * fetches and decodes through the inherited requestConfig, and writes the URL into
 * AboutRemoteConfigPrefs. Any exception is logged rather than thrown.
 */
package org.valnoria.mobile.about.remoteconfig.feedback

import android.app.Application
import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.valnoria.mobile.about.remoteconfig.AboutRemoteConfigPrefs
import org.valnoria.mobile.about.remoteconfig.RemoteConfigSync

class FeedbackRemoteConfigSync (
    context: Application,
) : RemoteConfigSync(context) {

    /**
     * Supplies the config URL to fetch and keeps the synced base URL.
     */
    val aboutRemoteConfigPrefs = AboutRemoteConfigPrefs(context)

    override fun setup() {
        // This scope has no owner, so setup returns at once and nothing cancels the launched sync.
        CoroutineScope(Dispatchers.Default).launch {
            syncFeedbackIfExpired()
        }
    }

    suspend fun syncFeedbackIfExpired() = withContext(Dispatchers.IO) {
        // When offline, no request is made and the stored base URL is left as it was.
        if (networkUtil.isConnected()) {
            Logger.d { "Starting sync for feedback remote config" }

            try {
                // Sync feedback remote config
                val feedbackConfigContents =
                    requestConfig(
                        aboutRemoteConfigPrefs.feedbackRemoteConfigUrl(),
                        FeedbackRemoteConfigDto.serializer(),
                    )
                if (feedbackConfigContents != null) {
                    feedbackConfigContents.feedbackBaseUrl?.also {
                        // A null result, a null field or a blank value such as "  " keeps the
                        // earlier stored URL.
                        if (it.isNotBlank()) {
                            aboutRemoteConfigPrefs.feedbackBaseUrl = it
                        }
                    }

                }

                Logger.d { "Finished syncing feedback remote config" }
            } catch (e: Exception) {
                Logger.e(e) { "Unable to refresh feedback remote config" }
            }
        } else {
            Logger.d { "Feedback sync skipped" }
        }
    }
}
