package org.valnoria.ldsmusic.model.webservice.mobilecdn

import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.http.isSuccess
import io.ktor.resources.Resource
import org.valnoria.mobile.network.ApiResponse

/**
 * The mobile CDN's app stop-info list (the app's end-of-life date), read through the mobile CDN
 * client, whose base address is [baseUrl].
 */
class MobileCdnService(
    private val httpClient: HttpClient,
) {
    suspend fun getStopInfo(): ApiResponse<List<StopInfoItemDto>> =
        try {
            val response = fetchStopInfo(httpClient)
            if (response.status.isSuccess()) {
                ApiResponse.Success(readStopInfoItems(response))
            } else {
                ApiResponse.Failure.Error.Client("${response.status.value} ${response.status.description}")
            }
        } catch (e: Exception) {
            Logger.e("getStopInfo() failure", e)
            ApiResponse.Failure.Exception(e)
        }

    @Resource("/mobilecdn/app-stop-info.json")
    class AppStopInfo

    companion object {
        /**
         * Base address of the mobile CDN: a setting that starts from the system property
         * "valnoria.mobileCdnBaseUrl" and may be set at run time.
         */
        @JvmStatic
        var baseUrl: String = System.getProperty("valnoria.mobileCdnBaseUrl", "")
    }
}
