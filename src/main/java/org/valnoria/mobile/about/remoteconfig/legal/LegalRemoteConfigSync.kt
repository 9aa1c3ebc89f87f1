/*
 * Fetches the legal config from the address stored in AboutRemoteConfigPrefs and copies its values
 * into that same SharedPreferences file. setup starts the work in a new Default-dispatcher scope
 * and returns at once. The fetch then runs on the IO dispatcher, but only when networkUtil reports
 * a connection. Any exception is logged, not thrown.
 */
package org.valnoria.mobile.about.remoteconfig.legal

import android.app.Application
import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.valnoria.mobile.about.remoteconfig.AboutRemoteConfigPrefs
import org.valnoria.mobile.about.remoteconfig.RemoteConfigSync

/**
 * Keeps the copyright year and the privacy and terms dates and addresses that the legal config
 * gives, under the keys the About screen reads.
 */
class LegalRemoteConfigSync(
    context: Application,
) : RemoteConfigSync(context) {

    /**
     * This one prefs object supplies the config address and also receives the values that are
     * fetched.
     */
    val aboutRemoteConfigPrefs = AboutRemoteConfigPrefs(context)

    override fun setup() {
        // A new scope that is not tied to any lifecycle; the launched Job is not kept.
        CoroutineScope(Dispatchers.Default).launch {
            syncLegal()
        }
    }

    private suspend fun syncLegal() = withContext(Dispatchers.IO) {
        if (networkUtil.isConnected()) {
            try {
                // A null result covers a missing or blank address, a non-success response and an
                // absent body, and in each case nothing is written.
                val legalConfig = requestConfig(aboutRemoteConfigPrefs.legalRemoteConfigUrl, LegalRemoteConfigDto.serializer())
                if (legalConfig != null) {
                    // A missing or blank value keeps the stored one.
                    val editor = aboutRemoteConfigPrefs.sharedPreferences.edit()
                    // The year has no blank-style check, so any Int, including 0, replaces the
                    // stored year.
                    legalConfig.copyrightYear?.let { editor.putInt("copyright_year", it) }
                    legalConfig.privacyUpdated?.takeIf { it.isNotBlank() }?.let { editor.putString("privacy_updated", it) }
                    legalConfig.privacyPolicyUrl?.takeIf { it.isNotBlank() }?.let { editor.putString("privacy_policy_url", it) }
                    legalConfig.termsUpdated?.takeIf { it.isNotBlank() }?.let { editor.putString("terms_updated", it) }
                    legalConfig.termsUseUrl?.takeIf { it.isNotBlank() }?.let { editor.putString("terms_use_url", it) }
                    // All present fields go out in one apply, which updates memory at once and
                    // writes to disk in the background.
                    editor.apply()
                }
            } catch (e: Exception) {
                // Network, HTTP and JSON decoding failures all land here, and nothing is retried.
                Logger.e(e) { "Unable to refresh legal remote config" }
            }
        } else {
            Logger.d { "Legal sync skipped" }
        }
    }
}
