/*
 * Renders the search results scaffold from a supplied state, using a back action that does
 * nothing.
 */
package org.valnoria.ldsmusic.ux.search.results

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

// --- Preview Functions ---

@Preview
@Composable
private fun SearchResultsScreenPreview(
    uiState: SearchResultUiState
) {
    SearchResultScaffold(
        state = uiState,
        onNavigateBack = { }
    )
}
