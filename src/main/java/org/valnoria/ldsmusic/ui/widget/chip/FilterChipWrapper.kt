/*
 * Draws a Material 3 filter chip with a trailing drop-down arrow. A tap only calls onClick, and
 * the caller decides both the selected state and what the tap opens.
 */
package org.valnoria.ldsmusic.ui.widget.chip

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import org.valnoria.ldsmusic.ui.theme.AppTheme

/**
 * Chip that opens a picker; the trailing drop-down arrow reuses the text as its content
 * description.
 */
@Composable
fun FilterChipWrapper(
    selected: Boolean,
    text: String,
    onClick: () -> Unit,
) {
    // Copying the default colours overrides only the selected container, label and trailing icon.
    // Unselected chips keep the Material defaults, while selected ones share
    // appChipBackgroundColor with the removable chips in the sheet.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(text) },
        trailingIcon = {
            Icon(
                imageVector = Icons.Outlined.ArrowDropDown,
                contentDescription = text,
            )
        },
        colors = FilterChipDefaults.filterChipColors().copy(
            selectedContainerColor = AppTheme.appColorScheme.appChipBackgroundColor,
            selectedLabelColor = AppTheme.colorScheme.onSecondary,
            selectedTrailingIconColor = AppTheme.colorScheme.onSecondary,
        ),
    )
}
