/*
 * Wraps any thrown error in an exception failure and keeps the throwable itself.
 */
package org.valnoria.mobile.ext

import org.valnoria.mobile.network.ApiResponse

val executeSafelyExceptionFailure: suspend (Throwable) -> ApiResponse.Failure.Exception = {
    ApiResponse.Failure.Exception(t = it)
}
