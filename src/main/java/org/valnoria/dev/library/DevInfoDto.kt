package org.valnoria.dev.library

import kotlinx.serialization.Serializable

/**
 * Developer info from the dev app: developer mode counts only until expireTs (epoch milliseconds).
 */
@Serializable(with = DevInfoDtoSerializer::class)
data class DevInfoDto(
    val expireTs: Long,
    val devModeEnabled: Boolean,
    val httpLogLevel: HttpLogLevel = HttpLogLevel.NONE,
) {
    /** True once the current time has passed expireTs; developer mode then no longer counts. */
    val isExpired: Boolean
        get() = System.currentTimeMillis() > expireTs
}

/**
 * HTTP logging level asked for by the dev app, by the names of OkHttp's logging levels.
 */
enum class HttpLogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY,
}
