/*
 * Builds a client failure from an HTTP response, with a detail message that names the request
 * method, the URL and the response status.
 */
package org.valnoria.mobile.ext

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import org.valnoria.mobile.network.ApiResponse

val executeSafelyClientFailure: suspend (HttpResponse) -> ApiResponse.Failure.Error.Client = {
    val method = it.request.method.value
    val url = it.request.url
    val statusCode = it.status

    ApiResponse.Failure.Error.Client(detail = "Error executing service call: $method $url ($statusCode)")
}
