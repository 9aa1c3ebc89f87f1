/*
 * Builds a top app bar in one of two Material 3 styles, with the navigation button and actions
 * shared between them. One flag picks either the taller medium bar or the standard single-line
 * bar.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PlayerScaffoldTopBarContent(
    title: @Composable () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior?,
    mediumTopAppBar: Boolean,
    onNavigationClick: (() -> Unit)?,
    navigationIcon: ImageVector,
    actions: (@Composable RowScope.() -> Unit)?,
) {
    // Only this branch receives scrollBehavior, so only the medium bar can react to scrolling. For
    // example, mediumTopAppBar false with a non-null scrollBehavior gives a standard bar that is
    // not wired to scrolling.
    if (mediumTopAppBar) {
        MediumTopAppBar(
            title = title,
            navigationIcon = {
                PlayerScaffoldNavigationButton(
                    navigationIcon = navigationIcon,
                    onNavigationClick = onNavigationClick,
                )
            },
            actions = { actions?.invoke(this) },
            scrollBehavior = scrollBehavior,
        )
    } else {
        TopAppBar(
            title = title,
            navigationIcon = {
                PlayerScaffoldNavigationButton(
                    navigationIcon = navigationIcon,
                    onNavigationClick = onNavigationClick,
                )
            },
            actions = { actions?.invoke(this) },
        )
    }
}
