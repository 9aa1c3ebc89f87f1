package org.valnoria.media.ui.compose.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds composable lambda instances for the audio voice bottom sheet. lambda_1 wraps the settings
 * label drawn by Lambda1, and the init block builds a second instance around Lambda2.
 */
internal object ComposableSingletonsAudioVoiceTypeBottomSheetKt {

    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(1430713773, false, @Composable { scope: RowScope ->
        ComposableSingletonsAudioVoiceTypeBottomSheetKtLambda1(scope)
    })

    init {
        composableLambdaInstance(-1150915029, false, @Composable {
            ComposableSingletonsAudioVoiceTypeBottomSheetKtLambda2()
        })
    }
}
