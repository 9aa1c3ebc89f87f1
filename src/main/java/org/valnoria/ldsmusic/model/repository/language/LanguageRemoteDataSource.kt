/*
 * Fetches the list of languages from the catalog service at a URL built from the remote-config
 * base endpoint.
 */
package org.valnoria.ldsmusic.model.repository.language

import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogService
import org.valnoria.ldsmusic.model.webservice.catalog.dto.LanguageDto

class LanguageRemoteDataSource(
    private val remoteConfig: RemoteConfig,
    private val catalogService: CatalogService,
) {
    suspend fun fetchLanguageList(languageListPath: String?): List<LanguageDto> {
        // The URL is the base endpoint followed directly by the path, with no separator added
        // between them.
        val languageList = catalogService.fetchLanguages("${remoteConfig.getBaseEndpoint()}$languageListPath")
        // A missing response body gives an empty list rather than null.
        return languageList.body() ?: emptyList()
    }
}
