/*
 * Draws one radio row per item in audioVoiceItems, checked where the item equals
 * selectedAudioVoiceItem. A tap on the row or on its radio button passes that item to onSelect.
 * The list keeps the order of audioVoiceItems.
 */
package org.valnoria.media.ui.compose.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The voice (audio) types of the playing song, the selected one checked; a click selects one.
 */
@Composable
fun AudioVoiceTypeBottomSheetContent(
    selectedAudioVoiceItem: AudioVoiceItem,
    audioVoiceItems: List<AudioVoiceItem>,
    onSelect: (AudioVoiceItem) -> Unit,
    expandOnOpen: () -> Boolean,
) {
    Column {
        // An empty audioVoiceItems leaves an empty Column. If no item equals
        // selectedAudioVoiceItem, no radio is checked.
        audioVoiceItems.forEach { item ->
            ListItem(
                headlineContent = { Text(item.title) },
                leadingContent = { RadioButton(selected = item == selectedAudioVoiceItem, onClick = { onSelect(item) }) },
                modifier = Modifier.clickable { onSelect(item) },
            )
        }
    }
}
