package org.valnoria.ldsmusic.ui.theme

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * The app theme for previews, with a surface behind the content so text takes the theme's colours.
 */
@Composable
fun PreviewTheme(content: @Composable () -> Unit) {
    AppTheme {
        Surface(content = content)
    }
}
