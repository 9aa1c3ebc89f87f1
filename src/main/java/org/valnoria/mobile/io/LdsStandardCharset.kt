package org.valnoria.mobile.io

import java.nio.charset.Charset

abstract class LdsStandardCharset {

    companion object {

        // The other standard charsets are looked up but not kept.
        init {
            // forName throws on an unsupported name, so loading this class fails if any charset is
            // missing.
            Charset.forName("US-ASCII")
            Charset.forName("ISO-8859-1")
        }

        /**
         * The UTF-8 charset.
         */
        @JvmField
        val UTF_8: Charset = Charset.forName("UTF-8")

        init {
            Charset.forName("UTF-16BE")
            Charset.forName("UTF-16LE")
            Charset.forName("UTF-16")
        }
    }
}
