/*
 * A Ktor HttpResponse whose call, body channel, timing, status, protocol and coroutine context are
 * all supplied by the caller, with no network exchange behind it.
 */
package org.valnoria.ldsaccount.interceptor

import io.ktor.client.statement.HttpResponse
import io.ktor.http.EmptyHeaders
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import kotlin.coroutines.CoroutineContext

/**
 * Opting in is required because overriding rawContent relies on Ktor's internal API.
 */
@OptIn(InternalAPI::class)
class LocalHttpResponse(
    override val call: KtorLocalHttpClientCall,
    override val rawContent: ByteReadChannel,
    override val requestTime: GMTDate,
    override val responseTime: GMTDate,
    override val status: HttpStatusCode,
    override val version: HttpProtocolVersion,
    override val coroutineContext: CoroutineContext,
) : HttpResponse() {

    /**
     * Headers are always empty, whatever the status or body.
     */
    override val headers: Headers = EmptyHeaders

}
