package org.valnoria.ldsmusic.model.db.converter

import timber.log.Timber

/**
 * Utility for handling invalid persisted enum values.
 */
object ConverterUtil {
    /**
     * Log an error about an invalid persisted enum value and return [defaultValue].
     */
    fun <T : Enum<T>> getDefaultAndLogInvalidEnum(e: Exception, defaultValue: T): T {
        // Logs rather than rethrows, so reading continues with defaultValue as fallback.
        Timber.e(e, "Invalid enum found")
        return defaultValue
    }
}
