/*
 * Draws the localized scroll-to-top label as a composable row lambda. The text is padded only at
 * the bottom, by the amount given at construction. When Compose reports nothing changed, the
 * lambda does no work.
 */
package org.valnoria.seescore

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.sqlite.SQLite
import org.valnoria.ldsmusic.R

/**
 * Label of the "scroll to top" button, padded at the bottom.
 */
class ScrollToTopLabel(private val scrollToTopPaddingBottom: Float) : (RowScope, ComposerImpl, Int) -> Unit {

    override fun invoke(textButton: RowScope, composer: ComposerImpl, changed: Int) {
        // When the masked flags equal 16 and the composer allows skipping, the group is skipped
        // and the text emitted earlier stays on screen.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val text = SQLite.stringResource(R.string.scroll_to_top, composer)
        val none = 0f
        TextKt.Text__4IGK_g(text, OffsetKt.padding_qDBjuR0(Modifier, none, none, none, scrollToTopPaddingBottom), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068)
    }
}
