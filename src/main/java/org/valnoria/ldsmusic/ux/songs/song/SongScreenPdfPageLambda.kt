/*
 * Composable that passes text, the speaking flag, modifier and the play and stop callbacks
 * unchanged to BottomSheetTextToSpeechItem.
 */
package org.valnoria.ldsmusic.ux.songs.song

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.valnoria.pdf.BottomSheetTextToSpeechItem

@Composable
internal fun PdfPageListItem(text: String, isCurrentlySpeaking: Boolean, modifier: Modifier, onPlay: () -> Unit, onStop: () -> Unit) {
BottomSheetTextToSpeechItem(text, isCurrentlySpeaking, modifier, onPlay, onStop)
}
