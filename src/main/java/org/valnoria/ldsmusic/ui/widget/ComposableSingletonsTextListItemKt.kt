/*
 * Holds one shared composable lambda that stacks four TextListItem rows in a Column. Each row has
 * a no-op click handler and a different mix of optional side text, bottom text and share or
 * overflow flags. Because the lambda is stored in an object val, it is built once and reused.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$TextListItemKt` {
    private val `lambda$403863719`: @Composable () -> Unit =
        {
            Column(
                modifier =
                    Modifier,
            ) {
                // This is the fullest row, setting side and bottom text and turning on both share
                // and overflow.
                TextListItem(
                    mainText =
                        "The Spirit of God",
                    sideText =
                        "2",
                    bottomText =
                        "Hymm,2",
                    enableShare =
                        true,
                    enableOverflow =
                        true,
                    onClick =
                        {},
                )
                // This row drops the side text and both flags, leaving only main and bottom text.
                TextListItem(
                    mainText =
                        "The Spirit of God",
                    bottomText =
                        "Hymm,2",
                    onClick =
                        {},
                )
                // This row sets only the main text and the click handler.
                TextListItem(
                    mainText =
                        "The Spirit of God",
                    onClick =
                        {},
                )
                // This row pairs a long main text with a three-digit side text.
                TextListItem(
                    mainText =
                        "Pellentesque habitant morbi tristique senectus et",
                    sideText =
                        "171",
                    onClick =
                        {},
                )
            }
        }
}
