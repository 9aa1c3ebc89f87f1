package org.valnoria.mobile.about.data

import android.util.Patterns

/**
 * E-mail address checks of the About library.
 */
object AboutEmailUtil {
    /** A whole e-mail address, e.g. "name@example.org". */
    val EMAIL_ADDRESS: Regex = Patterns.EMAIL_ADDRESS.toRegex()
}
