/*
 * Builds URLs from the remote-config base endpoint and reads asset and catalog version data
 * through CatalogService. fetchAssetsVersions fetches the root index.json and returns null on any
 * failure; the style, font and language accessors each call it again, so each makes its own
 * request. Catalog versions report failure as -1, and download URIs are only formatted, without a
 * request.
 */
package org.valnoria.ldsmusic.model.webservice.catalog

import android.net.Uri
import co.touchlab.kermit.Logger
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.webservice.catalog.dto.AssetsVersionsDto

class CatalogServiceUtil(
    private val remoteConfig: RemoteConfig,
    private val catalogService: CatalogService,
) {

    suspend fun fetchAssetsVersions(): AssetsVersionsDto? {
        try {
            val baseEndpoint = remoteConfig.getBaseEndpoint()
            // The base endpoint is joined with no separator, so it must end in a slash for the
            // path to be well formed.
            val url = "${baseEndpoint}index.json"
            val response = catalogService.getAssetsVersions(url)
            if (response.isSuccessful) {
                return response.body()
            } else {
                Logger.e("AssetsVersions config missing for url: [$url] responseCode: [${response.code()}]")
            }
        } catch (e: Exception) {
            Logger.e("fetchAssetsVersions() failure", e)
        }
        return null
    }

    suspend fun fetchStylesVersion(): String =
        fetchAssetsVersions()?.assets?.styles?.version.toString()

    suspend fun fetchFontsVersion(): String =
        fetchAssetsVersions()?.assets?.fonts?.version.toString()

    suspend fun fetchLanguagesAssetInfo() =
        fetchAssetsVersions()?.assets?.languages

    suspend fun fetchCatalogVersion(catalogId: String): Long {
        // This is read outside the try, so a failure here reaches the caller instead of returning
        // -1.
        val baseEndpoint = remoteConfig.getBaseEndpoint()
        val url = "${baseEndpoint}catalogs/${catalogId}/index.json"
        try {
            val response = catalogService.getCatalogConfig(url)
            if (response.isSuccessful) {
                val catalogVersionDto = response.body()
                if (catalogVersionDto == null) {
                    Logger.e("Catalog Version missing. url: [$url]")
                    return -1
                }
                return catalogVersionDto.catalogVersion
            } else {
                Logger.e("Catalog Version missing.  url: [$url]  responseCode: [${response.code()}]")
            }
        } catch (e: Exception) {
            Logger.e("", e)
        }
        return -1
    }

    suspend fun getCatalogDownloadUri(catalogId: String, catalogVersion: Long): Uri {
        val baseEndpoint = remoteConfig.getBaseEndpoint()
        // For catalog "abc" at version 7 this gives the base endpoint followed by
        // "catalogs/abc/7.xz".
        return Uri.parse("${baseEndpoint}catalogs/${catalogId}/$catalogVersion.xz")
    }

}
