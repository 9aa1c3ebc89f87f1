/*
 * Builds the screen for adding songs to a playlist. AddSongsToPlaylistScreen gets its view model
 * from Hilt and hands the ui state to the stateless AddSongsToPlaylistScreenContent. It also wires
 * navigation, dialog and lifecycle handling to that same model. The content draws a scaffold with
 * a close bar over a lazy list: a look-alike search bar first, then one SearchOption row per entry
 * in searchOptions, each calling its own click lambda.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.compose.HandleLifecycle
import org.valnoria.mobile.ui.compose.navigation.HandleNavigation
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.widget.appbar.AppTopAppBar
import org.valnoria.mobile.ui.compose.material3.dialog.HandleDialogUiState
import org.valnoria.ldsmusic.ux.MainAppScaffoldWithNavBar

@ExperimentalMaterial3Api
@Composable
fun AddSongsToPlaylistScreen(
    navController: NavController,
    model: AddSongsToPlaylistViewModel = hiltViewModel(),
) {

    // The state is read once and passed down; the content only reads its lists and calls its
    // lambdas, so every action on this screen goes through lambdas the state supplies.
    val uiState = model.uiState

    // Close is handled here rather than in the model: it just pops the back stack, returning to
    // whichever destination opened this screen.
    AddSongsToPlaylistScreenContent(
        state = uiState,
        onCloseClicked = { navController.popBackStack() },
    )

    // These handlers tie the model's navigation requests, its dialog state flow and its lifecycle
    // events to this composition, so they stay active as long as the screen is shown.
    HandleNavigation(model, navController)
    HandleDialogUiState(model.uiState.dialogUiStateFlow)
    HandleLifecycle(model::handleLifecycle)
}

@ExperimentalMaterial3Api
@Composable
fun AddSongsToPlaylistScreenContent(
    state: AddSongsToPlaylistUiState,
    onCloseClicked: () -> Unit = {}
) {
    // Remembered behaviour whose nested-scroll connection is attached to the scaffold, so scrolls
    // of the list below are reported through it.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    MainAppScaffoldWithNavBar(
        topBar = {
            AppTopAppBar(
                title = { Text(stringResource(R.string.playlist_add_songs_title)) },
                navigationIcon = Icons.Default.Close,
                contentDescription = stringResource(R.string.top_app_bar_back),
                onNavigationClick = onCloseClicked,
            )
        },
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)
    ) {

        LazyColumn {

            // The search bar is the list's first item, so it scrolls away with the options instead
            // of staying pinned.
            item {
                FakeSearchBar(
                    modifier = Modifier.padding(16.dp),
                    onClick = state.onSearchForSongsClicked
                )
            }

            // One row per search option, in list order; an empty list leaves only the search bar.
            items(state.searchOptions) { searchOption ->
                SearchOption(
                    title = stringResource(searchOption.titleResId),
                    icon = searchOption.icon,
                    onClick = searchOption.onClick
                )
            }
        }
    }
}

// Looks like a search field; tapping it only triggers onClick.
@Composable
fun FakeSearchBar(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Clipping to the 25dp rounded shape before drawing the rectangular background is what rounds
    // the corners; clickable comes after the clip, so the touch ripple is rounded too.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(25.dp))
            .background(
                color = AppTheme.colorScheme.surfaceVariant,
                shape = RectangleShape
            )
            .clickable { onClick() }
    ) {
        Row(
            modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Default.Search, contentDescription = stringResource(R.string.playlist_add_action_search))
            Text(stringResource(R.string.playlist_add_action_search), modifier = Modifier.padding(start = 8.dp), color = AppTheme.colorScheme.onSurfaceVariant)
        }
    }
}

@ExperimentalMaterial3Api
@Composable
fun SearchOption(
    title: String,
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
    ) {
        // Each option is a ListItem with its icon tinted in the primary colour; the icon's content
        // description reuses the title.
        ListItem(
            modifier = modifier.clickable { onClick() },
            headlineContent = { Text(title, modifier = Modifier.padding(start = 16.dp)) },
            leadingContent = {
                Icon(
                    imageVector = icon,
                    contentDescription = title,
                    tint = AppTheme.colorScheme.primary
                )
            })
        // A divider follows every option, including the last one.
        HorizontalDivider()
    }
}
