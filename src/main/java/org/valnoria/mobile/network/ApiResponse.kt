/*
 * Success holds the data. Each Failure is an ApiResponse<Nothing>, so through out T it fits a
 * result of any type.
 */
package org.valnoria.mobile.network

/**
 * Result of a web service call.
 */
sealed interface ApiResponse<out T> {
    data class Success<T>(val data: T) : ApiResponse<T>

    sealed interface Failure : ApiResponse<Nothing> {
        data class Exception(val t: Throwable) : Failure

        sealed interface Error : Failure {
            val detail: String

            data class Client(override val detail: String) : Error
        }
    }
}
