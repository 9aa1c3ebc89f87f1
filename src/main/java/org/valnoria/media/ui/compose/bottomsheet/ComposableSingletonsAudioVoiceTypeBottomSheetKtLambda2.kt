package org.valnoria.media.ui.compose.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

/**
 * Draws a fixed text-to-speech sheet item with the localized title. It is shown as selected, has
 * no updating state, and its click and settings handlers do nothing.
 */
internal object ComposableSingletonsAudioVoiceTypeBottomSheetKtLambda2 {

    @Composable
    operator fun invoke() {
        BottomSheetTextToSpeechItem(
            title = stringResource(R.string.text_to_speech),
            isSelected = true,
            isUpdating = null,
            onClick = {},
            onSettingsCLick = {},
        )
    }
}
