/*
 * Keeps the sign-in server's discovery endpoints cached in private shared preferences and
 * refreshes them from the configured discovery address. updateIfNeeded decides whether a refresh
 * is due from the stored timestamp and the seven stored URLs. If one is due, it runs
 * updateConfiguration on the IO dispatcher. That method fetches the document with
 * executeWithRetry, decodes it into OauthConfigDto and stores it through saveConfig. The outcome
 * is reported as a ConfigUpdateStatus rather than thrown.
 */
package org.valnoria.ldsaccount.okta.config

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import co.touchlab.kermit.Logger
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.valnoria.ldsaccount.util.AccountJson
import org.valnoria.mobile.log.CrashLogException
import org.valnoria.mobile.network.NetworkUtil

class OauthWellKnowns(
    context: Application,
    val networkUtil: NetworkUtil
) {

    companion object {
        val VALID_UNIT: ChronoUnit = ChronoUnit.HOURS
        /**
         * Fallback for a missing lastUpdated. Its text form "1970-01-01T00:00" parses under
         * ISO_LOCAL_DATE_TIME, and it is far enough in the past that a first run always counts as
         * stale.
         */
        val DAWN_OF_TIME: LocalDateTime = LocalDateTime.of(1970, 1, 1, 0, 0)
    }

    private val sharedPrefs by lazy { context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE) }

    /**
     * Each key is a separate edit. lastUpdated is written last, so the timestamp follows the URLs.
     * On any exception the whole "AccountPrefs" file is cleared with a blocking commit, removing
     * lastUpdated too, so the next check fetches again.
     */
    private fun saveConfig(dto: OauthConfigDto) {
        try {
            setOauthSharePref("issuer", dto.issuer)
            setOauthSharePref("authorizationUrl", dto.authorizationUrl)
            setOauthSharePref("userInfoUrl", dto.userInfoUrl)
            setOauthSharePref("jwksUri", dto.jwksUri)
            setOauthSharePref("registrationUrl", dto.registrationUrl)
            setOauthSharePref("tokenUrl", dto.tokenUrl)
            setOauthSharePref("sessionUrl", dto.endSessionUrl)
            setOauthSharePref("lastUpdated", LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
        } catch (e: Exception) {
            Logger.e("Unable to save OAuth config", e)
            sharedPrefs.edit().clear().commit()
        }
    }

    /**
     * A stored null also yields defaultValue, so callers never see null.
     */
    fun getOauthSharePref(key: String, defaultValue: String): String {
        return sharedPrefs.getString(key, defaultValue) ?: defaultValue
    }

    fun setOauthSharePref(key: String, value: String) {
        sharedPrefs.edit {
            putString(key, value)
        }
    }

    /**
     * Example: stored 10:00 yesterday plus 24 hours is 10:00 today. At 11:00 today that is before
     * now, so it refetches; at 09:00 it does not. A blank stored URL forces a fetch regardless of
     * age.
     */
    suspend fun updateIfNeeded(configuration: OauthConfiguration): ConfigUpdateStatus {
        val timeIssuerWasUpdated = getOauthSharePref(
            "lastUpdated",
            DAWN_OF_TIME.toString(),
        ).let {
            LocalDateTime.parse(it, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        }

        return if (
            timeIssuerWasUpdated
                .plus(24, VALID_UNIT)
                .isBefore(LocalDateTime.now())
            || getOauthSharePref("issuer", "").isBlank()
            || getOauthSharePref("authorizationUrl", "").isBlank()
            || getOauthSharePref("userInfoUrl", "").isBlank()
            || getOauthSharePref("jwksUri", "").isBlank()
            || getOauthSharePref("registrationUrl", "").isBlank()
            || getOauthSharePref("tokenUrl", "").isBlank()
            || getOauthSharePref("sessionUrl", "").isBlank()
        ) {
            withContext(Dispatchers.IO) {
                updateConfiguration(oauthConfiguration = configuration)
            }
        } else {
            ConfigUpdateStatus.UP_TO_DATE
        }
    }

    private suspend fun updateConfiguration(oauthConfiguration: OauthConfiguration): ConfigUpdateStatus {
        // When offline, nothing is fetched and the previously stored values stay as they were.
        if (!networkUtil.isConnected()) {
            return ConfigUpdateStatus.FAILED_TO_UPDATE
        }

        // Configure the call & parse the config
        val request = Request.Builder().url(oauthConfiguration.discoveryUri).build()
        val client = OkHttpClient()
        try {
            val response = executeWithRetry(client.newCall(request)) { error ->
                "Failed to update Okta well-knowns: request not successful (${error?.code}) ${error?.message}"
            }

            // Null means every attempt threw; otherwise this is the last unsuccessful response,
            // closed here before returning.
            if (response == null || !response.isSuccessful) {
                Logger.e(
                    "Failed to update Okta well-knowns: request not successful (${response?.code}) ${response?.message}",
                    CrashLogException(),
                )
                response?.close()
                return ConfigUpdateStatus.FAILED_TO_UPDATE
            }

            // Reading the body consumes it. A decode error throws and is caught below, and a null
            // body falls through to the failure result.
            val configDto: OauthConfigDto? = response.body?.string()?.let { stringResponse ->
                AccountJson.json.decodeFromString<OauthConfigDto>(stringResponse)
            }

            if (configDto != null) {
                // Save the config
                saveConfig(configDto)
                return ConfigUpdateStatus.UP_TO_DATE
            }
        } catch (e: Exception) {
            Logger.e("Failed to update Okta well-knowns: request failed", e)
        }

        Logger.w("Failed to update Okta well-knowns")
        return ConfigUpdateStatus.FAILED_TO_UPDATE
    }

    /**
     * The range 1 until 3 gives two attempts, with a 500 ms pause after each failure, the last one
     * included. Each attempt executes a clone, because an OkHttp Call runs only once. The previous
     * response is closed before a retry.
     */
    private suspend fun executeWithRetry(call: Call, errorMessage: (Response?) -> String): Response? {
        var response: Response? = null

        for (attempt in 1 until 3) {
            Logger.i("Execute attempt: $attempt")
            try {
                response?.close()
                response = call.clone().execute()
                when {
                    response.isSuccessful -> {
                        return response
                    }
                    else -> {
                        Logger.w("Failed to update well-knowns | ${response.code} : ${response.message}")
                    }
                }
            } catch (e: Exception) {
                Logger.w("Failed to update well-knowns", e)
            }
            delay(500)
        }

        return response
    }

    enum class ConfigUpdateStatus {
        UP_TO_DATE,
        FAILED_TO_UPDATE
    }
}
