/*
 * Renders the song pager's top app bar title: a main title line, and under it the name of the
 * selected tab, which opens a dropdown of the song's tab options when there is more than one.
 * Every shown value comes from a flow on SongPagerUiState, collected with
 * collectAsStateWithLifecycle, so the title recomposes whenever one changes. Picking a menu entry
 * closes the menu and hands the tab to uiState.onTabClick. This composable never sets the selected
 * tab itself and only redraws when tabSelectionFlow emits.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarTitle

@Composable
fun SongPagerTopAppBarTitle(
    uiState: SongPagerUiState,
) {
    val isFullScreenMode by uiState.fullScreenModeEnabledFlow.collectAsStateWithLifecycle()
    // In full-screen mode nothing is drawn. The return comes before the remember call, so the
    // menu's open state leaves composition and starts closed again when full-screen mode ends.
    if (isFullScreenMode) return

    // Open flag for the dropdown. Tapping the title column toggles it, and a dismiss or a
    // selection clears it.
    val expandedState = remember { mutableStateOf(false) }
    val lyricsTabTitle by uiState.lyricsTabTitleFlow.collectAsStateWithLifecycle()
    val currentTab by uiState.tabSelectionFlow.collectAsStateWithLifecycle()
    val options by uiState.songOptionsFlow.collectAsStateWithLifecycle()
    // With zero or one option the column is not clickable, no arrow is drawn and no menu is built.
    val hasMultipleOptions = options.size > 1
    val toolbarTitle by uiState.toolbarTitleFlow.collectAsStateWithLifecycle()

    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = if (hasMultipleOptions) {
                Modifier.clickable(
                    onClick = {
                        expandedState.value = !expandedState.value
                    }
                )
            } else {
                Modifier
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppBarTitle(
                title = toolbarTitle?.title.orEmpty(),
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(
                        currentTab?.let { if (it == SongTab.Lyrics) lyricsTabTitle else it.nameId }
                            ?: R.string.empty_string
                    ),
                    style = AppTheme.typography.titleSmall,
                    color = AppTheme.colorScheme.primary,
                )
                if (hasMultipleOptions) {
                    Icon(
                        imageVector = Icons.Filled.ArrowDropDown,
                        contentDescription = null,
                        modifier = Modifier.padding(start = 4.dp),
                        tint = AppTheme.colorScheme.primary,
                    )
                }
            }
        }
        // The menu is a sibling of the Column inside the Box, not a child of the clickable column.
        if (hasMultipleOptions) {
            DropdownMenu(
                expanded = expandedState.value,
                onDismissRequest = { expandedState.value = false }
            ) {
                // Each entry uses the same Lyrics label rule as the subtitle, but here the tab is
                // never null, so no fallback is needed.
                options.forEach { tab ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = stringResource(if (tab == SongTab.Lyrics) lyricsTabTitle else tab.nameId),
                                modifier = Modifier.padding(vertical = 8.dp),
                            )
                        },
                        onClick = {
                            expandedState.value = false
                            uiState.onTabClick(tab)
                        },
                    )
                }
            }
        }
    }
}
