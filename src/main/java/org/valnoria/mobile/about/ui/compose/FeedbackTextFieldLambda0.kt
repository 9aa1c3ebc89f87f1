/*
 * Wraps a change handler so it ignores values longer than maxLength. With max 5, "abcde" passes
 * and "abcdef" is dropped; a max of 0 or less means no limit.
 */
package org.valnoria.mobile.about.ui.compose

val maxLengthFilter: (Int, (String) -> Unit) -> ((String) -> Unit) = { maxLength, onValueChange ->
    {
        if (maxLength <= 0 || it.length <= maxLength) {
            onValueChange(it)
        }
    }
}
