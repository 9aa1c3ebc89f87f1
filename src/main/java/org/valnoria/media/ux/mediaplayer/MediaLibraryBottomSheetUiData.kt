package org.valnoria.media.ux.mediaplayer

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

/**
 * A bottom sheet to show: its title text and its content.
 */
data class MediaLibraryBottomSheetUiData(@StringRes val bottomSheetTitleBarText: Int, val bottomSheetContent: @Composable () -> Unit)
