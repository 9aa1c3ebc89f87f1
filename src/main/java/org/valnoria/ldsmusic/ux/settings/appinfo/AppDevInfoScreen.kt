/*
 * Shows a scrollable page of developer diagnostics. The route composable gets its view model from
 * Hilt and passes that model's UI state, plus a back callback that pops the navigation stack, to
 * the content composable. The content collects both text flows and shows each one as a Text only
 * after it becomes non-null. It draws this inside the app scaffold with the navigation bar hidden.
 */
package org.valnoria.ldsmusic.ux.settings.appinfo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ux.MainAppScaffoldWithNavBar

@Composable
fun AppDevInfoScreen(
    navController: NavController,
    model: AppDevInfoViewModel = hiltViewModel(),
) {
    AppDevInfoContent(
        uiState = model.uiState,
        onBackClick = { navController.popBackStack() }
    )
}

@Composable
fun AppDevInfoContent(
    uiState: AppDevInfoUiState,
    onBackClick: () -> Unit = {},
) {
    // Collection is lifecycle-aware, so new values are gathered only while the screen's lifecycle
    // is at least started.
    val appInfo by uiState.appInfoFlow.collectAsStateWithLifecycle()
    val contentVersionInfo by uiState.contentVersionInfoFlow.collectAsStateWithLifecycle()

    MainAppScaffoldWithNavBar(
        title = { Text(stringResource(R.string.settings_app_developer_info)) },
        onNavigateBack = onBackClick,
        hideNavigationBar = true,
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // A null value renders nothing, so the column stays empty until the view model
            // publishes its report.
            appInfo?.let { Text(it) }
            contentVersionInfo?.let { Text(it) }
        }
    }
}
