/*
 * Reads app settings from Firebase Remote Config and starts a fetch-and-activate as soon as an
 * instance is built. The content endpoint combines the server type stored in developer settings
 * with an optional remote override. The initial content downloads come from a JSON string value.
 */
package org.valnoria.ldsmusic.model.remoteconfig

import kotlinx.serialization.json.Json
import org.valnoria.ldsmusic.model.prefs.ContentServerType
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository
import org.valnoria.mobile.firebase.remoteconfig.BaseFirebaseRemoteConfig

class RemoteConfig(
    private val devSettingsRepository: DevSettingsRepository,
    private val json: Json,
) : BaseFirebaseRemoteConfig() {

    init {
        fetchAndActivateAsync(
            false,
            {},
            {},
        )
    }

    suspend fun getBaseEndpoint(): String {
        val contentServerType = devSettingsRepository.getContentServerType()

        val baseUrl =
            if (contentServerType == ContentServerType.MCMS_PROD) {
                // Only the production server accepts the remote override, and an empty remote
                // value falls back to the built-in URL.
                getString(Key.BASE_ENDPOINT).ifEmpty { null } ?: contentServerType.baseUrl
            } else {
                contentServerType.baseUrl
            }

        // For base URL B and lane L, this gives "B/v5/L/".
        return "${baseUrl}/v5/${contentServerType.lane}/"
    }

    /**
     * decodeFromString throws if the value is not a JSON array of strings, such as ["a","b"].
     */
    fun getInitialContentDownloads(): List<String> = json.decodeFromString<List<String>>(getString(Key.INITIAL_CONTENT_DOWNLOADS))

    object Key {
        const val ENABLE_ADOBE_ANALYTICS = "enableAdobeAnalytics"
        const val SUPPORT_EMAIL_ADDRESS = "supportEmailAddress"
        const val ANDROID_LATEST_VERSION = "android_latest_version"
        const val ENABLE_FIREBASE_ANALYTICS = "enableFirebaseAnalytics"
        const val BETA_BANNER = "betaBanner"
        const val BASE_ENDPOINT = "baseEndpoint"
        const val OAUTH_BASE_URL = "oauthAnnotationBaseUrl"
        const val FEEDBACK_ID1 = "feedbackId1"
        const val FEEDBACK_ID2 = "feedbackId2"
        const val INITIAL_CONTENT_DOWNLOADS = "initialContentDownloads"
    }
}
