/*
 * Shows the audio voice type picker in a bottom sheet and sends each selection to
 * MainViewModel.onSelectVoiceType.
 */
package org.valnoria.ldsmusic.ux.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.valnoria.media.ui.compose.bottomsheet.AudioVoiceItem
import org.valnoria.media.ui.compose.bottomsheet.AudioVoiceTypeBottomSheetContent

@Composable
internal fun MainViewModelAudioVoiceSheet(
    selectedAudioVoiceItem: AudioVoiceItem,
    audioVoiceItems: List<AudioVoiceItem>?,
    model: MainViewModel,
) {
    // A null list is shown as empty, and the lambdas are remembered so recomposition reuses them.
    AudioVoiceTypeBottomSheetContent(
        selectedAudioVoiceItem = selectedAudioVoiceItem,
        audioVoiceItems = audioVoiceItems ?: emptyList(),
        onSelect = remember(model) { { model.onSelectVoiceType(it) } },
        expandOnOpen = remember { { false } },
    )
}
