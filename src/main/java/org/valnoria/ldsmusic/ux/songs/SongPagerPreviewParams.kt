package org.valnoria.ldsmusic.ux.songs

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The previews' two pager states, sharing empty menu and audio-type flows: the default one, and
 * one in full-screen mode.
 */
class SongPagerPreviewParams : PreviewParameterProvider<SongPagerUiState> {
    private val overflowMenuItems = MutableStateFlow(emptyList<org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem>())
    private val audioTypesFlow = MutableStateFlow(emptyList<org.valnoria.ldsmusic.ui.widget.chip.ChipItem.Selectable>())

    override val values = sequenceOf(
        SongPagerUiState(overflowMenuItems = overflowMenuItems, audioTypesFlow = audioTypesFlow),
        SongPagerUiState(overflowMenuItems = overflowMenuItems, audioTypesFlow = audioTypesFlow, fullScreenModeEnabledFlow = MutableStateFlow(true)),
    )
}
