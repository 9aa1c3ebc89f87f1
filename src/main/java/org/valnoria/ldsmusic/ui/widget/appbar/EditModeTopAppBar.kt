/*
 * Draws a top app bar with two modes: a normal mode and an edit mode that the caller switches on
 * and off. The caller owns all state. It passes in isEditModeEnabled and areAllItemsSelected, and
 * it receives user actions through the callbacks. In edit mode, the navigation slot calls
 * onToggleEditMode instead of onBack. The actions slot also swaps the caller's actions for a
 * select-all checkbox. isLarge chooses between MediumTopAppBar and TopAppBar, and the two branches
 * build the same slots.
 */
package org.valnoria.ldsmusic.ui.widget.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.dropUnlessResumed
import org.valnoria.ldsmusic.R
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarTitle

@Composable
fun EditModeTopAppBar(
    modifier: Modifier = Modifier,
    title: String?,
    subtitle: String? = null,
    isEditModeEnabled: Boolean = false,
    navigationIcon: ImageVector? = null,
    areAllItemsSelected: Boolean = false,
    isLarge: Boolean = false,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    onToggleEditMode: () -> Unit = {},
    onBack: () -> Unit = {},
    onToggleAllItems: () -> Unit = {},
    showSelectionToggle: Boolean = true,
    actions: @Composable (RowScope.() -> Unit) = {},
) {
    if (isLarge) {
        // The medium branch gives AppBarTitle no subtitle, so a non-null subtitle throws
        // IllegalArgumentException during composition instead of being dropped silently.
        if (subtitle != null) throw IllegalArgumentException("Subtitle is not allowed in LargeTopAppBar")
        // A null title becomes an empty title slot.
        MediumTopAppBar(
            title = title?.let { { AppBarTitle(it) } } ?: {},
            modifier = modifier,
            navigationIcon = {
                if (isEditModeEnabled) {
                    IconButton(onClick = onToggleEditMode) {
                        editModeBackIcon()
                    }
                } else {
                    // Outside edit mode, a null navigationIcon leaves the navigation slot empty,
                    // so no back button is shown.
                    if (navigationIcon != null) {
                        IconButton(onClick = onBack) {
                            Icon(navigationIcon, stringResource(R.string.top_app_bar_back))
                        }
                    }
                }
            },
            actions = {
                if (isEditModeEnabled) {
                    // Edit mode hides the caller's actions. If showSelectionToggle is false, the
                    // actions slot stays empty.
                    if (showSelectionToggle) AllCheckbox(onToggleAllItems, areAllItemsSelected)
                } else {
                    actions()
                }
            },
            scrollBehavior = scrollBehavior,
        )
    } else {
        TopAppBar(
            title = title?.let { { AppBarTitle(it, subtitle) } } ?: {},
            modifier = modifier,
            navigationIcon = {
                if (isEditModeEnabled) {
                    IconButton(onClick = onToggleEditMode) {
                        editModeBackIcon()
                    }
                } else {
                    if (navigationIcon != null) {
                        // dropUnlessResumed ignores back clicks while the lifecycle owner is below
                        // RESUMED. The medium branch calls onBack directly without this guard.
                        IconButton(onClick = dropUnlessResumed { onBack() }) {
                            Icon(navigationIcon, stringResource(R.string.top_app_bar_back))
                        }
                    }
                }
            },
            actions = {
                if (isEditModeEnabled) {
                    if (showSelectionToggle) AllCheckbox(onToggleAllItems, areAllItemsSelected)
                } else {
                    actions()
                }
            },
            scrollBehavior = scrollBehavior,
        )
    }
}

/**
 * Makes the whole row toggleable, so tapping the label also fires onToggleAllItems. The new value
 * is ignored, and checked only changes when the caller passes in an updated value.
 */
@Composable
fun AllCheckbox(onToggleAllItems: () -> Unit, checked: Boolean) {
    Row(
        modifier = Modifier
            .toggleable(
                value = checked,
                role = Role.Checkbox,
                onValueChange = { _ -> onToggleAllItems() },
            )
            .padding(2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(R.string.playlist_edit_select_all))
        // The Checkbox has its own onCheckedChange, so a tap on the box runs the same callback.
        Checkbox(
            checked = checked,
            onCheckedChange = { onToggleAllItems() },
        )
    }
}
