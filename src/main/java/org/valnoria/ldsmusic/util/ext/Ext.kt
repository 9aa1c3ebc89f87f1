/*
 * Capitalizes only the first character of a string and leaves the rest unchanged; an empty string
 * is returned as is.
 */
package org.valnoria.ldsmusic.util.ext

fun String.toSentenceCase(): String {
    if (isEmpty()) {
        return this
    }

    val first = this[0]
    val firstCap = if (first.isLowerCase()) {
        val firstString = first.toString().uppercase()
        if (firstString.length > 1) {
            // Just capitalize what was given
            when (first) {
                '\u0149' -> // apostrophe n
                    firstString

                else -> {
                    // When uppercasing yields several characters, only the first stays capital:
                    // 'ß' uppercases to "SS" and becomes "Ss".
                    firstString[0] + firstString.substring(1).lowercase()
                }
            }
        } else {
            first.titlecase()
        }
    } else {
        first.toString()
    }

    return firstCap + substring(1)
}
