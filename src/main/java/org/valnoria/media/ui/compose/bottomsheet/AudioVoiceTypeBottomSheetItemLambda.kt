/*
 * Renders the row at index i of a lazy list of audio voice choices. The row is marked selected
 * when it equals audioVoiceItem. A row whose title equals the localized text-to-speech string gets
 * the variant with a settings action, and all other rows get a plain item. Both variants send the
 * row's data to onAudioVoiceTypeSelected on click.
 */
package org.valnoria.media.ui.compose.bottomsheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import kotlin.Unit
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

class AudioVoiceTypeBottomSheetItemLambda(
    val items: List<AudioVoiceItem>,
    val audioVoiceItem: AudioVoiceItem,
    val onAudioVoiceTypeSelected: (DocumentMediaType) -> Unit,
    val onTextToSpeechSettingsClicked: () -> Unit
) {

    @Composable
    operator fun invoke(
        content: LazyItemScope,
        i: Int
    ) {
        // i must lie within items, or the list lookup throws IndexOutOfBoundsException.
        val it = items[i]
        val selected = it == audioVoiceItem
        // The match compares displayed text, so it follows the string resolved for the current
        // configuration.
        if (it.title == stringResource(R.string.text_to_speech)) {
            BottomSheetTextToSpeechItem(
                title = it.title,
                isSelected = selected,
                isUpdating = null,
                onClick = remember(onAudioVoiceTypeSelected, it) { { onAudioVoiceTypeSelected(it.data) } },
                onSettingsCLick = onTextToSpeechSettingsClicked,
            )
        } else {
            BottomSheetItem(
                it.title,
                isSelected = selected,
                onClick = remember(onAudioVoiceTypeSelected, it) { { onAudioVoiceTypeSelected(it.data) } }
            )
        }
    }
}
