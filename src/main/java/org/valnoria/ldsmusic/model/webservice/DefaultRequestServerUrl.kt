/*
 * Points a Ktor default request at the annotation server chosen in developer settings and adds the
 * standard headers from KtorClientDefaults. Because it is a function type, an instance can go
 * wherever a DefaultRequestBuilder lambda is expected.
 */
package org.valnoria.ldsmusic.model.webservice

import io.ktor.client.plugins.DefaultRequest
import io.ktor.http.takeFrom
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository

internal class DefaultRequestServerUrl(
    private val devSettingsRepository: DevSettingsRepository,
) : (DefaultRequest.DefaultRequestBuilder) -> Unit {

    override fun invoke(builder: DefaultRequest.DefaultRequestBuilder) {
        // The default request block is not suspending, so the selected server is read synchronously
        val annotationServerType = runBlocking(EmptyCoroutineContext) {
            devSettingsRepository.currentAnnotationServerType()
        }

        // takeFrom replaces the builder's URL parts with those parsed from baseUrl, and the
        // standard headers are added after the URL is set.
        builder.url.takeFrom(annotationServerType.baseUrl)

        KtorClientDefaults.setupStandardHeaders(builder)
    }
}
