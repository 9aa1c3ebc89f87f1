package org.valnoria.ldsmusic.model.webservice

import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * The setup every Ktor client of the app shares: logging, JSON and the standard request headers
 * (the Ktor side of WebServiceModule.setupStandardHeader).
 */
object KtorClientDefaults {
    private val json = Json {
        prettyPrint = false
        isLenient = true
        coerceInputValues = true
        ignoreUnknownKeys = true
    }

    /**
     * Headers only, through Kermit; an Authorization header is never logged.
     */
    fun defaultSetup(config: LoggingConfig) {
        config.logger = KermitKtorLogger
        config.level = LogLevel.HEADERS
        config.sanitizeHeader { header -> header == HttpHeaders.Authorization }
    }

    fun defaultSetup(config: ContentNegotiationConfig) {
        config.json(json)
    }

    /**
     * Content-Type is left to each request's body: Ktor refuses it as a default header.
     */
    fun setupStandardHeaders(builder: DefaultRequest.DefaultRequestBuilder) {
        builder.headers.append(HttpHeaders.Accept, "application/json")
        builder.headers.append("client-app-name", "sacredMusic-Android")
        builder.headers.append("client-app-version", "2.5.1-(22646.2104574)")
    }
}
