/*
 * Composable item content that draws PlayShuffleBar for the UI state, taking the composer from the
 * second argument and the changed flags from the third; masked flags of 16 with a skipping
 * composer skip the group.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.runtime.ComposerImpl

internal class PortraitViewShuffleBar(
    private val uiState: SongListUiState,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as ComposerImpl
        val intValue = (p3 as Number).toInt()

        if ((intValue and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            PlayShuffleBar(
                uiState,
                composer,
                0
            )
        }
        return Unit
    }
}
