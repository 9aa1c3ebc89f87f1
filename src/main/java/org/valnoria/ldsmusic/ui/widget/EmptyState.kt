/*
 * Draws a centred placeholder column for screens with no content. From top to bottom it shows an
 * optional large outlined icon, an optional progress bar, a headline, optional body text and up to
 * two buttons. Each optional piece appears only when its argument is non-null or its flag is set,
 * so callers switch pieces on and off through parameters alone.
 */
package org.valnoria.ldsmusic.ui.widget

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.ui.theme.AppTheme

/**
 * The click handlers default to no-ops, so passing a button label without a handler gives a button
 * that does nothing when tapped.
 */
@Composable
fun EmptyState(
    text: String,
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    secondaryText: String? = null,
    buttonText: String? = null,
    onButtonClick: () -> Unit = {},
    secondaryButtonText: String? = null,
    onSecondaryButtonClick: () -> Unit = {},
    showProgress: Boolean = false,
    fillMaxSize: Boolean = true,
) {
    val context = LocalContext.current
    // The manager is the remember key below, so isEnabled is read once and kept. Turning
    // accessibility on or off while this is shown changes nothing until the key changes or the
    // composable leaves and re-enters composition.
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // The large icon is hidden when accessibility services are enabled
    val accessibilityEnabled = remember(accessibilityManager) { accessibilityManager.isEnabled }

    // Padding comes before the optional fillMaxSize, so the column fills only the space left
    // inside the 16 dp inset. With fillMaxSize false, the column wraps its content.
    Column(
        modifier = modifier
            .padding(16.dp)
            .then(if (fillMaxSize) Modifier.fillMaxSize() else Modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (!accessibilityEnabled) {
            // The headline text doubles as the icon's content description.
            Icon(
                imageVector = imageVector,
                contentDescription = text,
                modifier = Modifier.size(148.dp),
                tint = AppTheme.colorScheme.outline
            )
        }
        if (showProgress) {
            // No progress value is passed, so the bar is indeterminate.
            LinearProgressIndicator(
                modifier = Modifier.padding(vertical = 16.dp)
            )
        }
        Text(
            text = text,
            style = AppTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 16.dp)
        )
        secondaryText?.let {
            Text(
                text = it,
                style = AppTheme.typography.bodySmall,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = 16.dp)
            )
        }
        buttonText?.let { buttonText ->
            OutlinedButton(
                onClick = onButtonClick
            ) {
                Text(buttonText)
            }
        }
        // The lambda parameter reuses the name buttonText and shadows the outer parameter. Inside
        // the lambda it holds the secondary label.
        secondaryButtonText?.let { buttonText ->
            TextButton(
                onClick = onSecondaryButtonClick,
                modifier = Modifier.padding(bottom = 16.dp)
            ) {
                Text(
                    text = buttonText,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
