package org.valnoria.mobile.about.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/**
 * The About library's screen frame: a top app bar with [title], a back button and optional
 * [actions], over the [content].
 */
@Composable
fun AboutScaffold(
    title: String,
    onBack: () -> Unit,
    actions: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(topBar = { AboutTopAppBar(title, onBack, actions) }) { paddingValues ->
        content(paddingValues)
    }
}

@Composable
fun AboutTopAppBar(
    title: String,
    onBack: () -> Unit,
    actions: (@Composable RowScope.() -> Unit)?,
) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = { AboutTopAppBarNavigationIcon(onBack) },
        // A null actions lambda renders nothing inside the row.
        actions = { actions?.invoke(this) },
    )
}
