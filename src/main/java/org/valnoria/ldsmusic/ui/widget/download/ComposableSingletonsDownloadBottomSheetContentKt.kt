/*
 * Holds one composable lambda, run inside a Row, that draws a check icon and then the localized
 * done label. Start padding goes on the icon and end padding on the text, so the pair has 16dp at
 * both outer edges and no added gap between them.
 */
package org.valnoria.ldsmusic.ui.widget.download

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R

object ComposableSingletonsDownloadBottomSheetContentKt {
    /**
     * The icon's content description is null, and the Text beside it carries the label.
     */
    internal val lambda1654051188: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp)
        )
        Text(
            text = stringResource(id = R.string.action_done),
            modifier = Modifier.padding(end = 16.dp)
        )
    }
}
