package org.valnoria.media.ui.compose.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

/**
 * Draws the localized settings label as a Text; lambda_1 calls it with its RowScope receiver.
 */
internal object ComposableSingletonsAudioVoiceTypeBottomSheetKtLambda1 {

    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        Text(stringResource(R.string.settings))
    }
}
