/*
 * Underlines everything shown in a text field without changing its characters, so cursor and
 * selection positions match between the raw and displayed text.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

internal class UnderlinedTextFieldTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Only the plain string is copied, so any spans on the input are dropped and one underline
        // span covers it all.
        val annotatedString = buildAnnotatedString {
            withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                append(text.text)
            }
        }

        // Identity is valid because the output has the input's exact length; offset 3 maps to 3.
        return TransformedText(annotatedString, OffsetMapping.Identity)
    }
}
