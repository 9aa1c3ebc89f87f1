/*
 * Groups what a song pager bottom sheet shows, namely the current tab, music style and background
 * as StateFlows, with the callbacks it fires on user actions.
 */
package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.model.data.MusicStyle
import org.valnoria.ldsmusic.model.prefs.MusicBackground

/**
 * The flows are typed as read-only StateFlow, so a holder of this state can observe the values but
 * not set them.
 */
data class SongPagerModalBottomSheetUiState(
    val songTabFlow: StateFlow<SongTab>,
    val musicStyleFlow: StateFlow<MusicStyle>,
    val musicBackgroundFlow: StateFlow<MusicBackground>,
    val onHelpClicked: () -> Unit,
    val onResetToDefaultClicked: () -> Unit,
    val onIncreaseFontSizeClicked: () -> Unit,
    val onDecreaseFontSizeClicked: () -> Unit,
    val onFontStyleChanged: (Any) -> Unit,
    val onMusicBackgroundChanged: (MusicBackground) -> Unit,
) {
    /**
     * Each default sits in its own MutableStateFlow, and every handler ignores its call, so this
     * state stays on MusicResizable, DEFAULT and DEVICE_DEFAULT.
     */
    constructor() : this(
        songTabFlow = MutableStateFlow(SongTab.MusicResizable),
        musicStyleFlow = MutableStateFlow(MusicStyle.DEFAULT),
        musicBackgroundFlow = MutableStateFlow(MusicBackground.DEVICE_DEFAULT),
        onHelpClicked = {},
        onResetToDefaultClicked = {},
        onIncreaseFontSizeClicked = {},
        onDecreaseFontSizeClicked = {},
        onFontStyleChanged = {},
        onMusicBackgroundChanged = {},
    )
}
