package org.valnoria.mobile.ui.compose.material3.appbar

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified

/**
 * Title of a top app bar with an optional subtitle below it. With [autoSizeTitle] a title that
 * does not fit on its lines is drawn smaller step by step until it does.
 */
@Composable
fun AppBarTitle(
    title: String,
    subtitle: String? = null,
    autoSizeTitle: Boolean = false,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    val titleStyle = MaterialTheme.typography.titleLarge
    var fontSize by remember(title) { mutableStateOf(TextUnit.Unspecified) }
    Column {
        Text(
            text = title,
            style = if (fontSize.isSpecified) titleStyle.copy(fontSize = fontSize) else titleStyle,
            maxLines = maxLines,
            overflow = overflow,
            onTextLayout = { result ->
                if (autoSizeTitle && result.hasVisualOverflow) {
                    fontSize = (if (fontSize.isSpecified) fontSize else titleStyle.fontSize) * 0.9f
                }
            },
        )
        subtitle?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
