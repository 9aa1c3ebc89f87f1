/*
 * Turns a string marked with b tags into a Compose AnnotatedString with bold spans. Splitting on
 * both the opening and the closing tag gives pieces that alternate between plain and bold.
 */
package org.valnoria.ldsmusic.domain

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import kotlin.jvm.JvmInline

@JvmInline
value class HtmlString(val value: String) {
    fun toAnnotatedString(): AnnotatedString {
        // Text between <b> and </b> alternates with plain text, starting with plain text
        return buildAnnotatedString {
            var index = 0
            // For example, "a <b>b</b> c" splits into "a ", "b" and " c". Only index 1, "b", is
            // bold. Tags do not need to pair: "<b>x<b>y" gives "", "x" and "y", with only "x"
            // bold.
            value.split("<b>", "</b>").forEach { text ->
                if (index++ % 2 == 1) {
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(text)
                    }
                } else {
                    append(text)
                }
            }
        }
    }
}
