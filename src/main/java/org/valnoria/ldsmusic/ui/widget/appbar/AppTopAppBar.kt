/*
 * Two composable overloads wrap the Material 3 TopAppBar with an optional back-style navigation
 * button. The string overload builds an AppBarTitle with an optional subtitle and no auto-sizing,
 * then passes it to the slot overload with no scroll behavior. The slot overload renders the bar.
 * A null click handler means no navigation icon is drawn.
 */
package org.valnoria.ldsmusic.ui.widget.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.dropUnlessResumed
import org.valnoria.ldsmusic.R
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarTitle

/**
 * The onNavigationClick parameter has no default, so callers must pass it explicitly, even as
 * null.
 */
@Composable
fun AppTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    navigationIcon: ImageVector = Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription: String = stringResource(R.string.back),
    onNavigationClick: (() -> Unit)?,
    actions: @Composable RowScope.() -> Unit = {},
) = AppTopAppBar(
    title = { AppBarTitle(title = title, subtitle = subtitle, autoSizeTitle = false) },
    modifier = modifier,
    scrollBehavior = null,
    navigationIcon = navigationIcon,
    contentDescription = contentDescription,
    onNavigationClick = onNavigationClick,
    actions = actions,
)

/**
 * The title slot and scrollBehavior go straight to TopAppBar, and actions are placed unchanged.
 */
@Composable
fun AppTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: ImageVector = Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription: String = stringResource(R.string.back),
    actions: @Composable RowScope.() -> Unit = {},
    onNavigationClick: (() -> Unit)? = null,
    scrollBehavior: TopAppBarScrollBehavior? = null,
) = TopAppBar(
    title = title,
    scrollBehavior = scrollBehavior,
    modifier = modifier,
    navigationIcon = when (onNavigationClick) {
        // A null handler yields an empty slot, so neither a button nor its touch target appears.
        null -> {
            {}
        }

        else -> {
            {
                // dropUnlessResumed runs the handler only while the lifecycle is at least RESUMED,
                // so a second tap made while the screen is leaving is dropped.
                IconButton(onClick = dropUnlessResumed { onNavigationClick() }) {
                    Icon(
                        imageVector = navigationIcon,
                        contentDescription = contentDescription,
                    )
                }
            }
        }
    },
    actions = actions,
)
