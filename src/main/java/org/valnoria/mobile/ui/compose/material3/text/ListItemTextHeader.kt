/*
 * Draws one line of header text. It defaults to the theme's primary color, the titleSmall style
 * and 16 dp by 8 dp padding; LanguageSelectionContent uses it for its sticky group headers.
 */
package org.valnoria.mobile.ui.compose.material3.text

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * A full-width header line above a group of list items.
 */
@Composable
fun ListItemTextHeader(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    style: TextStyle = MaterialTheme.typography.titleSmall,
    padding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
) {
    Column(modifier) {
        // fillMaxWidth comes before padding, so the text spans the whole row and the padding falls
        // inside that width. The caller's modifier is applied to the Column instead.
        Text(text, Modifier.fillMaxWidth().padding(padding), color = color, style = style)
    }
}
