/*
 * Bundles the bottom-sheet data stream with callbacks that clear it and record keyboard
 * visibility.
 */
package org.valnoria.ldsmusic.ux.main

import kotlinx.coroutines.flow.StateFlow
import org.valnoria.media.ux.mediaplayer.MediaLibraryBottomSheetUiData

data class MainUiState(
    val bottomSheetUiDataFlow: StateFlow<MediaLibraryBottomSheetUiData?>,
    val resetBottomSheetUiData: () -> Unit,
    val resetKeyboardData: (isVisible: Boolean) -> Unit,
)
