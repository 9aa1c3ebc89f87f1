/*
 * Shows an extended floating action button for removing selected items, with a delete icon and
 * remove-selected text by default. Setting expanded to false collapses it to the icon alone.
 * Enabled chooses error colours, the real click handler and standard elevation. Otherwise it
 * switches to surface colours and the lowered elevation. The same string resource is used for the
 * visible label and the icon's content description.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme

/**
 * Both defaulted parameters come before the required ones, so callers that skip them must name
 * expanded and enabled. onClick can still be given as a trailing lambda.
 */
@Composable
fun RemoveSelectedFab(
    imageVector: ImageVector = Icons.Default.Delete,
    @StringRes textId: Int = R.string.remove_selected,
    expanded: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // When enabled is false, the click runs an empty lambda. Surface colours, 38% alpha content
    // and lowered elevation make the button look disabled.
    ExtendedFloatingActionButton(
        text = {
            Text(
                text = stringResource(textId),
            )
        },
        icon = {
            Icon(
                imageVector = imageVector,
                contentDescription = stringResource(textId),
            )
        },
        expanded = expanded,
        containerColor = if (enabled) AppTheme.colorScheme.error else AppTheme.colorScheme.surface,
        contentColor = if (enabled) AppTheme.colorScheme.onError else AppTheme.colorScheme.onSurface.copy(.38f),
        onClick = if (enabled) onClick else {{}},
        elevation = if (enabled) {
            // Standard resting elevation applies only when enabled is true, which sets the active
            // button apart from the flatter disabled one.
            FloatingActionButtonDefaults.elevation()
        } else {
            FloatingActionButtonDefaults.loweredElevation()
        }
    )
}
