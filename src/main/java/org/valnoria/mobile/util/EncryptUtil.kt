package org.valnoria.mobile.util

/**
 * Deciphers values that the app ships enciphered (hex text).
 */
class EncryptUtil {
    companion object {
        /**
         * The key these values were enciphered with is not part of this source tree, so nothing
         * can be deciphered here: every value gives null.
         */
        fun decrypt(@Suppress("UNUSED_PARAMETER") hex: String): String? = null
    }
}
