/*
 * Shows DownloadItem in three states, one above the other, in a column aligned to the top and
 * start. Every call uses the same title and passes three empty lambdas, so no callback does
 * anything.
 */
package org.valnoria.ldsmusic.ui.widget.download

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

object ComposableSingletonsDownloadItemKt {
    /**
     * The calls differ only in their second to fourth arguments. The first passes the size text
     * "4.5 MB" with both flags false. The second passes a null size with the first flag true. The
     * third passes a null size with the second flag true.
     */
    private val lambda1621641231: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                DownloadItem(
                    "Choir/Congregational",
                    "4.5 MB",
                    false,
                    false,
                    { },
                    { },
                    { }
                )

                DownloadItem(
                    "Choir/Congregational",
                    null,
                    true,
                    false,
                    { },
                    { },
                    { }
                )

                DownloadItem(
                    "Choir/Congregational",
                    null,
                    false,
                    true,
                    { },
                    { },
                    { }
                )
            }
        )
    }
}
