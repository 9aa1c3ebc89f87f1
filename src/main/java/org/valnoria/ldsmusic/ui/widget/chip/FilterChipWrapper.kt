package org.valnoria.ldsmusic.ui.widget.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import org.valnoria.ldsmusic.ui.theme.AppTheme

/**
 * Shows an unselected and a selected chip side by side in light mode so both states can be
 * compared.
 */
@Preview
@Composable
private fun FilterChipWrapperPreview() = JasmineThemePreview(lightMode = true) {
    // Top alignment keeps the chips' tops level even if their heights differ.
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        FilterChipWrapper(
            label = "!selected",
            onValueChange = {},
            selected = false,
        )

        FilterChipWrapper(
            label = "selected",
            onValueChange = {},
            selected = true,
        )
    }
}

/**
 * Chip that opens a picker; the trailing drop-down arrow reuses the title as its content
 * description.
 */
@Composable
fun FilterChipWrapper(
    selected: Boolean,
    title: String,
    onClick: () -> Unit,
) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(title) },
        trailingIcon = {
            Icon(
                imageVector = Icons.Outlined.ArrowDropDown,
                contentDescription = title,
            )
        },
        colors = FilterChipDefaults.filterChipColors().copy(
            selectedContainerColor = AppTheme.appColorScheme.appChipBackgroundColor,
            selectedLabelColor = AppTheme.colorScheme.onSecondary,
            selectedTrailingIconColor = AppTheme.colorScheme.onSecondary,
        ),
    )
}
