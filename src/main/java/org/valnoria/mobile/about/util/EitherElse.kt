package org.valnoria.mobile.about.util

/**
 * Runs a block and falls back to a second one when it throws.
 */
object EitherElse {
    /** The value of [block]; if it throws, [onError] is told and the value of [orElse] is given. */
    fun <T> runEither(block: () -> T, orElse: () -> T, onError: (Throwable) -> Unit): T =
        try {
            block()
        } catch (e: Exception) {
            onError(e)
            orElse()
        }
}
