/*
 * Defines row-scoped button content that shows the localized scroll-to-top label.
 */
package org.valnoria.seescore

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R

/**
 * Only bottom padding is non-zero, so the 24 dp lifts the label above the row's lower edge.
 */
internal val lambda1: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.scroll_to_top),modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 24.dp))
}
