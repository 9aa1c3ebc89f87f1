/*
 * Composable that passes the PDF result, song state, full-screen landscape flag, interaction
 * callback and content slot unchanged to PdfContent.
 */
package org.valnoria.ldsmusic.ux.songs.song

import androidx.compose.runtime.Composable
import org.valnoria.ldsmusic.model.repository.MobilePdfResult

@Composable
internal fun SongPdfContent(result: MobilePdfResult, state: SongUiState, isFullScreenLandscapePdf: Boolean, onUserInteracting: () -> Unit, content: @Composable () -> Unit) {
PdfContent(result, state, isFullScreenLandscapePdf, onUserInteracting, content)
}
