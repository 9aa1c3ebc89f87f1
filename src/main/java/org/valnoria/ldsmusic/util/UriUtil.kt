/*
 * Normalizes music-app paths and reads query strings from URIs. The URI overload of formatUri
 * strips a "/study" prefix and maps "/music/library" to "/manual", while the String overload also
 * forces a leading "/manual". splitQuery decodes the query into an ordered map that
 * getQueryParameter searches, and findLanguageIdFromUri chains them to turn a "lang" parameter
 * into a language id through the catalog repository.
 */
package org.valnoria.ldsmusic.util

import java.net.URI
import java.net.URLDecoder
import javax.inject.Inject
import javax.inject.Singleton
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import timber.log.Timber

@Singleton
class UriUtil @Inject constructor(
    private val catalogRepository: CatalogRepository,
) {

    /**
     * Example: "/study/music/library/hymns" loses its prefix to give "/music/library/hymns", then
     * becomes "/manual/hymns"; scheme, host, port, query and fragment are passed through, and a
     * null path stays null.
     */
    fun formatUri(origUri: URI): URI {
        var path = origUri.path
        path = if (path?.startsWith(GLO_PATH_PREFIX) == true) path.substringAfter(GLO_PATH_PREFIX) else path
        // replace swaps every occurrence of "/music/library", not only the leading one.
        path = if (path?.startsWith("/music/library") == true) path.replace("/music/library", "/manual") else path
        return URI(origUri.scheme, origUri.userInfo, origUri.host, origUri.port, path, origUri.query, origUri.fragment)
    }

    fun formatUri(origUri: String): String {
        var uri = origUri
        // Forces a leading slash, turns "/music/library" into "/manual", then adds a missing
        // "/manual" prefix: "hymns" becomes "/hymns", then "/manual/hymns".
        uri = if (uri.startsWith("/").not()) "/$uri" else uri
        uri = if (uri.startsWith("/music/library")) uri.replace("/music/library", "/manual") else uri
        uri = if (uri.startsWith("/manual").not()) "/manual$uri" else uri
        return uri
    }

    fun getQueryParameter(uri: URI, paramKey: String) =
        getQueryParameter(splitQuery(uri), paramKey)

    fun getQueryParameter(queryPairs: Map<String, String>, paramKey: String): String? {
        queryPairs.forEach {
            if (it.key == paramKey) {
                return it.value
            }
        }
        return null
    }

    /**
     * Pairs keep query order, and a repeated key keeps its last value. A piece without "=" or with
     * bad percent-encoding throws inside the try and is logged, so only that pair is dropped.
     */
    fun splitQuery(uri: URI): Map<String, String> {
        val queryPairs = LinkedHashMap<String, String>()
        val query = uri.query
        query?.split("&")
            ?.dropLastWhile { it.isEmpty() }
            ?.forEach { queryString ->
                val endIndex = queryString.indexOf("=")
                try {
                    queryPairs[URLDecoder.decode(queryString.substring(0, endIndex), "UTF-8")] = URLDecoder.decode(queryString.substring(endIndex + 1), "UTF-8")
                } catch (e: Exception) {
                    Timber.e(e, "Failed to decode uri query")
                }
            }
        return queryPairs
    }

    /**
     * Returns null when the URI has no "lang" parameter, without querying the repository.
     */
    suspend fun findLanguageIdFromUri(uri: URI): Long? =
        getQueryParameter(uri, URI_QUERY_PARAM_LANGUAGE)
            ?.let { catalogRepository.getLanguageIdByLocale(it) }

    companion object {
        private const val BASE_LDS_SCHEME = "https"
        private const val BASE_LDS_AUTHORITY = "www.music-app.example"

        private const val URI_QUERY_PARAM_LANGUAGE = "lang"

        private const val GLO_PATH_PREFIX = "/study"
    }
}
