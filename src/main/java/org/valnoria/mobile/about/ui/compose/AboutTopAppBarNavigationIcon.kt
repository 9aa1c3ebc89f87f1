/*
 * Draws the About top bar's back button as an arrow icon that calls onBack when tapped; the icon
 * has no content description.
 */
package org.valnoria.mobile.about.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun AboutTopAppBarNavigationIcon(
    onBack: () -> Unit,
) {
    IconButton({ onBack() }) { Icon(Icons.Default.ArrowBack, null) }
}
