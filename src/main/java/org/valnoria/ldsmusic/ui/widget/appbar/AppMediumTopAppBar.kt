package org.valnoria.ldsmusic.ui.widget.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

import org.valnoria.ldsmusic.R
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarTitle

/**
 * A medium-height top app bar showing a fixed text title, without a scroll behavior and without
 * a navigation click handler.
 *
 * @param modifier [Modifier] to be applied to the top app bar.
 * @param navigationIcon The navigation icon displayed at the start of the top app bar.
 * @param contentDescription Content description for the navigation icon.
 * @param actions Actions to be placed at the end of the top app bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppMediumTopAppBar(
    modifier: Modifier = Modifier,
    navigationIcon: ImageVector = Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription: String = stringResource(R.string.back),
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The title is fixed, so callers cannot change it. Because onNavigationClicked is passed as
    // null below, no navigation icon is drawn, and navigationIcon and contentDescription are
    // forwarded without appearing.
    val title = "Quisque id odio. Praesent egestas neque."
    AppMediumTopAppBar(
        appBarTitle = { AppBarTitle(title) },
        modifier = modifier,
        navigationIcon = navigationIcon,
        contentDescription = contentDescription,
        scrollBehavior = null,
        onNavigationClicked = null,
        actions = actions
    )
}

/**
 * A medium-height top app bar with an optional navigation icon and action icons.
 *
 * This is a wrapper for the Material3 [MediumTopAppBar].
 *
 * @param appBarTitle The title to be displayed in the top app bar.
 * @param modifier [Modifier] to be applied to the top app bar.
 * @param navigationIcon The navigation icon displayed at the start of the top app bar.
 * @param contentDescription Content description for the navigation icon (Usually Back).
 * @param scrollBehavior A [TopAppBarScrollBehavior] which holds various offset values that will
 *                       be applied by this top app bar to set up its height and colors.
 * @param onNavigationClicked Called when the user clicks on the navigation icon. The navigation icon
 *                            is only shown when this is not null.
 * @param actions Actions to be placed at the end of the top app bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppMediumTopAppBar(
    appBarTitle: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: ImageVector = Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription: String = stringResource(R.string.back),
    scrollBehavior: TopAppBarScrollBehavior?,
    onNavigationClicked: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit,
) {
    // With a null scrollBehavior the bar keeps its height and colors as the content scrolls.
    MediumTopAppBar(
        title = appBarTitle,
        modifier = modifier,
        navigationIcon = {
            if (onNavigationClicked != null) {
                // The icon is drawn only when a click handler exists, so it never appears without
                // being clickable. Otherwise the navigation slot renders nothing.
                IconButton(
                    onClick = onNavigationClicked
                ) {
                    // The description goes on the Icon so accessibility services announce the
                    // button's purpose, while IconButton supplies the touch target and click
                    // handling.
                    Icon(
                        imageVector = navigationIcon,
                        contentDescription = contentDescription
                    )
                }
            }
        },
        actions = actions,
        scrollBehavior = scrollBehavior
    )
}
